/*
 * Holds an attendance analytics reply: a message, a status flag, an auth token with its expiry,
 * and one nested attendance record.
 */
package ca.elvenix.smartclass.attendance.model;

import lombok.Data;

@Data
public class GetAttendanceAnalyticsResponse {
    private String message;
    private boolean status;
    private String authToken ;
    private String authTokenExpires;

    AttendanceAnalyticsBean result;


    /**
     * Non-static, so each instance needs an enclosing response object.
     */
    @Data
    public class AttendanceAnalyticsBean {


        private String staffEmailId;
        private int present;
        private int absent;
        private int late;
        private int onleave;
        private String firstname;
        private String lastname;
        private String profilepic;
        private String analyticsDate;
        private String id;
        private String rollNo;

    }
}
