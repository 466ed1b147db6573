/*
 * Holds one schedule response: a status flag, a message, auth token fields and a list of entries,
 * each tying a staff member, section, grade and course to a weekday and period.
 */
package ca.elvenix.smartclass.Fragments.model;

import ca.elvenix.smartclass.server.sharedmodels.PeriodsBean;
import ca.elvenix.smartclass.server.sharedmodels.SecondaryStaffDetailsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TeacherClassScheduleModel implements Serializable{


    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ResultBean> result;

    @Data
    public static class ResultBean  implements Serializable{

        private String id;
        private String sectionId;
        private String gradeId;
        private String staffId;
        private String scheduleId;
        /**
         * Lombok names the accessors for this boolean isDeleted() and setDeleted(), dropping the
         * "is" prefix.
         */
        private boolean isDeleted;
        private String courseName;
        private String createdOn;
        private String updatedOn;
        private String createdBy;
        private String updatedBy;
        private String staffEmailId;
        private String staffMobileNo;
        private String staffFirstName;
        private String courseCode;
        private String staffLastName;
        private String staffProfilePic;
        private String schoolId;
        private String weekDay;
        private String schoolYear;
        /**
         * Holds nested beans from the shared models package, which must themselves be Serializable
         * for this entry to serialize.
         */
        private PeriodsBean period;
        private List<SecondaryStaffDetailsBean> secondaryStaffDetailsList;

    }
}
