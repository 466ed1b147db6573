/*
 * Serializable thread response: status, message and auth token, plus a list of message entries
 * with sender, class and school details and attached files.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class ThreadCommunicationModel implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    /**
     * The result list is not initialized, so it is null until set.
     */
    private String authTokenExpires;    private List<ResultBean> result;

    @Data
    public static class ResultBean implements Serializable{

        private String studentLastName;
        private String gradeId;
        private String staffLastName;
        private String messageId;
        private String message;
        private String title;
        private int sequenceId;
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
        private List<FilesBean> files;
        /**
         * Defaults to false; Lombok names the accessors isAttachment() and setAttachment().
         */
        private boolean isAttachment=false;

    }
}
