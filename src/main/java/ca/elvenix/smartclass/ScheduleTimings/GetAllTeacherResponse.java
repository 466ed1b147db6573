package ca.elvenix.smartclass.ScheduleTimings;

import ca.elvenix.smartclass.server.CommonResponse;

/**
 * The school's teachers (AppApi.getAllTeachers). TeacherScheduleTimingsFragment only declares the call and a list of ResultBean; nothing
 * reads the response or an entry yet, so only the common envelope is mapped.
 */
public class GetAllTeacherResponse extends CommonResponse {

    public static class ResultBean {
    }
}
