/*
 * Keeps the upcoming appointment list as Gson JSON in the shared offline preferences file and
 * restores it as a list of models.
 */
package ca.elvenix.smartclass.offline.appointment;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.elvenix.smartclass.appointment.models.AppointmentModel;
import ca.elvenix.smartclass.offline.OfflineConstans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class UpcomingAppointmentDataHolder {
     /**
      * Replaces any earlier upcoming snapshot, and the disk write finishes in the background after
      * apply() returns.
      */
     public static void saveUpcomingAppointments(Context context,@NonNull List<AppointmentModel> appointmentList){
         Gson gson=new Gson();
         String json = gson.toJson(appointmentList);
         context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .edit()
                 .putString(OfflineConstans.UPCOMING_APPOINTMENT_DATA,json)
                 .apply();
     }

     public static List<AppointmentModel> getUpcomingAppointments(Context context){
         // Until a first save, this read gets the empty default and the method returns null.
         String jsonString=context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .getString(OfflineConstans.UPCOMING_APPOINTMENT_DATA,"");

         Gson gson=new Gson();
         // The TypeToken subclass preserves List<AppointmentModel> for Gson at runtime.
         Type type = new TypeToken<List<AppointmentModel>>(){}.getType();
         return gson.fromJson(jsonString,type);
     }
}
