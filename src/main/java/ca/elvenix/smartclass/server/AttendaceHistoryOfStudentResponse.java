/*
 * Holds a server reply with a message, status flag, auth token details and a list of attendance
 * rows; Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.server;

import java.util.List;

import lombok.Data;

@Data
public class AttendaceHistoryOfStudentResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ResultBean> result;

    @Data
    public static class ResultBean {

        private String id;
        private String rollNo;
        private String staffEmailId;
        /**
         * Present, absent and late are held as strings, so any arithmetic on them needs parsing
         * first.
         */
        private String present;
        private String absent;
        private String late;
        private String firstname;
        private String lastname;
        private String profilepic;
        private String analyticsDate;
    }
}
