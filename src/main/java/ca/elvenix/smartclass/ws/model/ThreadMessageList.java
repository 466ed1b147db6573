/*
 * Holds one thread-message response as a Lombok @Data bean, which generates getters, setters,
 * equals, hashCode and toString for every field; status and message sit beside the auth token
 * fields and the result list.
 */
package ca.elvenix.smartclass.ws.model;

import java.util.List;

import lombok.Data;

/**
 * A list of message threads.
 */

@Data
public class ThreadMessageList {

    private String message;
    private String status;
    private String authtoken;
    private String authtokenexpires;
    /**
     * Has no initializer, so it stays null until set.
     */
    private List<ThreadMessageBeen> result;

    /**
     * Static, so entries can be built without an outer instance; every field, including ids and
     * dates, is a plain String.
     */
    @Data
    public static class ThreadMessageBeen {

        private String studentLastName;
        private String gradeId;
        private String staffLastName;
        private String messageId;
        private String message;
        private String title;
        private String sequenceId;
        private String studentProfilePic;
        private String studentId;
        private String classId;
        private String createdDate;
        private String teacherId;
        private String staffFirstName;
        private String staffProfilePic;
        private String schoolId;
        private String schoolYear;
        private String from;
        private String studentFirstName;
    }
}
