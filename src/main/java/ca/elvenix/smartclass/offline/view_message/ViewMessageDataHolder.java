/*
 * Saves the teacher message list as one Gson JSON string under a fixed offline key and reads it
 * back as typed beans.
 */
package ca.elvenix.smartclass.offline.view_message;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.elvenix.smartclass.offline.OfflineConstans;
import ca.elvenix.smartclass.server.TeacherCommunicationModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ViewMessageDataHolder {
     /**
      * A new save replaces the stored list completely; nothing is merged with the old entries.
      */
     public static void saveMessageList(Context context, @NonNull List<TeacherCommunicationModel.ResultBean> messageList){
         Gson gson=new Gson();
         String json = gson.toJson(messageList);
         context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .edit()
                 .putString(OfflineConstans.VIEW_MESSAGES_DATA,json)
                 .apply();
     }

     public static List<TeacherCommunicationModel.ResultBean> getMessageList(Context context){
         // Reading before any save gives the empty default and a null result.
         String jsonString=context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .getString(OfflineConstans.VIEW_MESSAGES_DATA,"");

         Gson gson=new Gson();
         // The TypeToken keeps TeacherCommunicationModel.ResultBean as the element type for Gson.
         Type type = new TypeToken<List<TeacherCommunicationModel.ResultBean>>(){}.getType();
         return gson.fromJson(jsonString,type);
     }
}
