package ca.elvenix.smartclass.counter;

import android.content.Context;
import android.content.SharedPreferences;

import static ca.elvenix.smartclass.counter.CounterConstants.*;

/**
 * Every counter lives in the private "counter_prefs" file as an int; a key that was never written
 * reads back as 0, so 0 means no badge.
 */
public class BadgeCountTracker {

    //viewandRespondData Of  For Counter
    public static void saveViewandResposndBadgeCounter(Context context,int counter) {
        // Unlike the getters, the save methods do not check context, so a null context throws here
        // instead of being ignored.
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but the new value is visible to the getters in
        // this process at once.
        preferences.edit().putInt(VIEW_AND_RESPOND_DATA,counter).apply();
    }

    public static int getViewandResposndBadgeCounter(Context context) {
        // A null context, e.g. from a detached fragment, reads as 0 instead of throwing.
        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(VIEW_AND_RESPOND_DATA, 0);
        }

        return 0;
    }


    //viewandRespondSignleThreadData Of  For Counter
    public static void saveViewandResposndSingleThreadBadgeCounter(Context context,int counter,String correlationId) {
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        // Must use the same key built the same way as the getter below, or the saved count will
        // never be read back.
        preferences.edit().putInt(VIEW_AND_RESPOND_SINGEL_THREAD_DATA+SEPARATOR+correlationId,counter).apply();
    }

    /**
     * The key is the prefix, "_" and the correlation id, so each thread keeps its own count; a
     * null id gives the key suffix "null".
     */
    public static int getViewandResposndSingleThreadBadgeCounter(Context context,String correlationId) {

        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(VIEW_AND_RESPOND_SINGEL_THREAD_DATA+SEPARATOR+correlationId, 0);
        }

        return 0;
    }

       //tecaher commData Of  For Counter
    public static void saveTeacherCommBadgeCounter(Context context,int counter) {
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(TEACHER_COMM_DATA,counter).apply();
    }


    public static int getTeacherCommBadgeCounter(Context context) {
        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(TEACHER_COMM_DATA, 0);
        }
        return 0;
    }


    //tecaherCommSignleThreadData Of  For Counter
        public static void saveTeacherCommSingleThreadBadgeCounter(Context context,int counter,String correlationId) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            preferences.edit().putInt(TEACHER_COMM_THREAD_DATA+SEPARATOR+correlationId,counter).apply();
        }


    public static int getTeacherCommSingleThreadBadgeCounter(Context context,String correlationId) {
            if(context!=null) {
                SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
                return preferences.getInt(TEACHER_COMM_THREAD_DATA+SEPARATOR+correlationId, 0);
            }
            return 0;
    }


    //Appointment Data Of  For Counter
    public static void saveAppointmentBadgeCounter(Context context,int counter) {
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(APPOINTMENT_DATA,counter).apply();
    }

    public static int getAppointmentBadgeCounter(Context context) {
        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(APPOINTMENT_DATA, 0);
        }
        return 0;
    }

    //Homework Data Of  For Counter
    public static void saveHomeworkBadgeCounter(Context context,int counter) {
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(SUBMIT_HOMEWORK_DATA,counter).apply();
    }

    public static int getHomeworktBadgeCounter(Context context) {
        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(SUBMIT_HOMEWORK_DATA, 0);
        }
        return 0;
    }

    //SubstitutePickup Data Of  For Counter
    public static void saveSubstitutePickupBadgeCounter(Context context,int counter) {
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(SUBSTITUTE_PICKUP_DATA,counter).apply();
    }

    public static int getSubstitutePickupBadgeCounter(Context context) {
        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(SUBSTITUTE_PICKUP_DATA, 0);
        }
        return 0;
    }

    //Pickup Data Of  For Counter
    public static void savePickupBadgeCounter(Context context,int counter) {
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(PICKUP_DATA,counter).apply();
    }

    public static int getPickupBadgeCounter(Context context) {
        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(PICKUP_DATA, 0);
        }
        return 0;
    }


    //SchoolChannel Data Of  For Counter
    public static void saveSchoolChannelBadgeCounter(Context context,int counter) {
        SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(SCHOOL_CHANNEL_DATA,counter).apply();
    }

    public static int getSchoolChannelBadgeCounter(Context context) {
        if(context!=null) {
            SharedPreferences preferences = context.getSharedPreferences(COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return preferences.getInt(SCHOOL_CHANNEL_DATA, 0);
        }
        return 0;
    }









}
