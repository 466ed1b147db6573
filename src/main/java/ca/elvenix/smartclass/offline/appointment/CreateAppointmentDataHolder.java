/*
 * Writes a list of appointment models to JSON with Gson under one fixed key in the offline
 * preferences, and reads that key back into a typed list.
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

public class CreateAppointmentDataHolder {
     /**
      * apply() changes the in-memory preferences at once and writes to disk later, so a get that
      * follows sees the new list.
      */
     public static void saveCreateAppointments(Context context, @NonNull List<AppointmentModel> appointmentList){
         Gson gson=new Gson();
         String json = gson.toJson(appointmentList);
         context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .edit()
                 .putString(OfflineConstans.VIEW_CREATE_APPOINTMENT_DATA,json)
                 .apply();
     }

     public static List<AppointmentModel> getCreateAppointments(Context context){
         // If nothing was saved, the empty default reaches Gson, which returns null, so callers
         // get null rather than an empty list.
         String jsonString=context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .getString(OfflineConstans.VIEW_CREATE_APPOINTMENT_DATA,"");

         Gson gson=new Gson();
         // The anonymous TypeToken keeps the element type, so Gson builds AppointmentModel objects
         // instead of maps.
         Type type = new TypeToken<List<AppointmentModel>>(){}.getType();
         return gson.fromJson(jsonString,type);
     }
}
