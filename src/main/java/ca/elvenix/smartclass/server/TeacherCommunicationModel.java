/*
 * Holds a message, a status flag, an auth token with its expiry, and a list of result entries.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for both classes.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TeacherCommunicationModel implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ResultBean> result;

    @Data
    public static class ResultBean implements Serializable {

        private String id;
        private String schoolId;
        private String schoolYear;
        private String gradeId;
        private String classId;
        private String studentId;
        private String createdDate;
        private String title;
        private String message;
        private String messageId;
        private String teacherId;
        private String from;
        private String studentFirstName;
        private String studentLastName;
        private String studentProfilePic;
        private String staffFirstName;
        private String staffLastName;
        private String staffProfilePic;
        private String commType;
        private String sequenceId;
        private List<FilesBean> files;
        /**
         * Lombok names this field's accessors isExpanded() and setExpanded(), dropping the is
         * prefix from the setter. Unlike the fields below, it is kept by Java serialization.
         */
        private boolean isExpanded = false;
        /**
         * Java serialization skips transient fields, so after deserialization they come back as 0,
         * null or false.
         */
        private transient int type = 0;
        private transient String month;
        private transient int counter = 0;
        private transient boolean isAttachment=false;
    }
}
