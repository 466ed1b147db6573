package ca.elvenix.smartclass.counter;

/**
 * Key names for the badge counters; changing a value leaves counts saved under the old key unread,
 * so they reset to 0.
 */
public class CounterConstants {
    public static final String COUNTER_PREFERENCES="counter_prefs";
    public static final String VIEW_AND_RESPOND_DATA="view_and_respond_data_of";
    public static final String TEACHER_COMM_DATA="teacher_comm_data_of";
    public static final String VIEW_AND_RESPOND_SINGEL_THREAD_DATA="view_and_respond_single_thread_data_of";
    public static final String TEACHER_COMM_THREAD_DATA="teacher_comm_thread_data_of";
    public static final String SUBMIT_HOMEWORK_DATA="homework_data_of";
    public static final String SUBSTITUTE_PICKUP_DATA="substitute_pickup_data_of";
    public static final String PICKUP_DATA="pickup_data_of";
    public static final String APPOINTMENT_DATA="appointment_data_of";
    public static final String CLASS_CHANNEL_DATA="class_channel_data_of";
    public static final String SCHOOL_CHANNEL_DATA="school_channel_data_of";

     /**
      * Joins a thread prefix to a correlation id, e.g. "teacher_comm_thread_data_of" + "_" + "42".
      */
     public static final String SEPARATOR="_";

}
