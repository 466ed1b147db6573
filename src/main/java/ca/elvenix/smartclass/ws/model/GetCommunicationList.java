/*
 * Holds a response envelope (message, status, auth token and its expiry) around a list of
 * communication entries, each a flat record of message, student, staff and class fields.
 */
package ca.elvenix.smartclass.ws.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields.
 */
@Data
public class GetCommunicationList {
    private String message;
    private String status;
    private String authtoken;
    private String authtokenexpires;
    /**
     * Stays null until set.
     */
    private List<GetCommunicationListBean> result;

    @Data
    public static class GetCommunicationListBean {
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
        /**
         * Dates and IDs stay raw strings, so nothing here parses or validates them.
         */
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
