/*
 * Caches one chat thread per caller-given id: each thread's message list is Gson JSON stored in
 * the offline preferences under that id used directly as the key.
 */
package ca.elvenix.smartclass.offline.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.elvenix.smartclass.offline.OfflineConstans;
import ca.elvenix.smartclass.server.ThreadCommunicationModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ChatDataHolder {
     /**
      * The raw messageId is the key, so it shares a namespace with the fixed snapshot keys. A null
      * chatList is written as JSON null and reads back as null.
      */
     public static void saveChat(Context context,@Nullable List<ThreadCommunicationModel.ResultBean> chatList,@NonNull String messageId){
         Gson gson=new Gson();
         String json = gson.toJson(chatList);
         context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .edit()
                 .putString(messageId,json)
                 .apply();
     }

     public static List<ThreadCommunicationModel.ResultBean> getChat(Context context,@Nullable String messageId){
         // A thread never saved returns the empty default, which Gson turns into null.
         String jsonString=context
                 .getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES, Context.MODE_PRIVATE)
                 .getString(messageId,"");

         Gson gson=new Gson();
         // The captured element type lets Gson create ResultBean instances.
         Type type = new TypeToken<List<ThreadCommunicationModel.ResultBean>>(){}.getType();
         return gson.fromJson(jsonString,type);
     }
}
