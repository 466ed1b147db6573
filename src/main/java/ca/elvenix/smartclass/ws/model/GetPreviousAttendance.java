package ca.elvenix.smartclass.ws.model;

import java.util.List;

import lombok.Data;

/**
 * Attendance already submitted for a class period, from the legacy web layer.
 */
@Data
public class GetPreviousAttendance {
    private String message;
    private String status;
    private String authtoken;
    private String authtokenexpires;
    private PreviousAttendanceBean result;

    @Data
    public static class PreviousAttendanceBean {
        /**
         * Ids of the students marked present.
         */
        private List<String> studentList;
    }
}
