/*
 * Carries a homework-listing response: a status flag, message, auth token details and a list of
 * result entries, each holding homework or project assignment fields, attached files, audit data
 * and a class schedule. Lombok @Data generates accessors, equals, hashCode and toString for both
 * classes, and both are Serializable.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PreviousHomeWorkModel implements Serializable{
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ResultBean> result;

    @Data
    public static class ResultBean implements Serializable{
        private String id;
        private String hwAssignment;
        private String hwAssignedDate;
        private String hwSubmitDate;
        private String hwSubmitStatus;
        private String hwScore;
        private String projectAssignment;
        private String projectAssignedDate;
        private String projectSubmitDate;
        private String projectSubmitStatus;
        private String projectMarks;
        private String homeWorkType;
        private String title;
        private List<FilesBean> files;
        private String createdBy;
        private String createdOn;
        /**
         * Lombok names the accessors isDeleted() and setDeleted() because the boolean field starts
         * with is; isClass gets isClass() and setClass().
         */
        private boolean isDeleted;
        private String updatedOn;
        private String updatedBy;
        private boolean isClass;
        private List<String> studentList;
        private TeacherClassScheduleModel.ResultBean classSchedule;

        //additional fields
        private transient boolean isExpanded = false;
        /**
         * Transient, like isExpanded and month, so Java serialization drops it and Lombok's equals
         * and hashCode ignore it; a deserialized copy holds 0, false and null.
         */
        private transient int type = 0;
        private transient String month;
    }
}
