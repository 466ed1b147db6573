/*
 * Stores past appointments as one Gson JSON string under a fixed offline key and turns it back
 * into a list on request.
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

public class PastAppointmentDataHolder {

    /**
     * Each call overwrites the whole previous snapshot, and an empty list is stored as an empty
     * JSON array.
     */
    public static void savePastAppointments(Context context, @NonNull List<AppointmentModel> appointmentList){
         Gson gson=new Gson();
         String json = gson.toJson(appointmentList);
         context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .edit()
                 .putString(OfflineConstans.PAST_APPOINTMENT_DATA,json)
                 .apply();
     }

     public static List<AppointmentModel> getPastAppointments(Context context){
         // An unset key yields an empty string, for which Gson returns null.
         String jsonString=context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .getString(OfflineConstans.PAST_APPOINTMENT_DATA,"");

         Gson gson=new Gson();
         // Without this captured generic type Gson could not know what element class to build.
         Type type = new TypeToken<List<AppointmentModel>>(){}.getType();
         return gson.fromJson(jsonString,type);
     }
}
