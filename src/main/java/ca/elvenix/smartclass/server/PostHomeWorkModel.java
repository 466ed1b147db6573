/*
 * Holds the reply to a homework post: a status flag and message, an auth token with its expiry,
 * and one result record describing the homework or project, its files, class schedule and student
 * list, with Lombok generating accessors.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PostHomeWorkModel implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private ResultBean result;
    private String authTokenExpires;


    @Data
    public static class ResultBean implements Serializable {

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
        private String title;
        private List<FilesBean> files;
        private String createdBy;
        private String createdOn;
        /**
         * Lombok drops the is prefix on boolean fields, giving isDeleted() and setDeleted().
         */
        private boolean isDeleted;
        private String updatedOn;
        private String updatedBy;
        private boolean isClass;
        private List<String> studentList;
        private TeacherClassScheduleModel.ResultBean classSchedule;

        /**
         * Start as false and 0 on each new instance.
         */
        private boolean isExpanded = false;
        private int type = 0;

        private String homeWorkType;
    }
}
