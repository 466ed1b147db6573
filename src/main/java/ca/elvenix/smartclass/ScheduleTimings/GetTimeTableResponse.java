/*
 * Holds a timetable response: a message, a status flag, an auth token with its expiry text, and a
 * list of entries that each tie a section, grade, staff member, schedule and course to a weekday,
 * school year and period.
 */
package ca.elvenix.smartclass.ScheduleTimings;

import ca.elvenix.smartclass.server.sharedmodels.PeriodsBean;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString, so the boolean status is read through
 * isStatus().
 */
@Data
public class GetTimeTableResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ResultBean> result;

    @Data
    public static class ResultBean {

        private String id;
        private String sectionId;
        private String gradeId;
        private String staffId;
        private String scheduleId;
        /**
         * For a boolean field already starting with "is", Lombok names the accessors isDeleted()
         * and setDeleted().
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
        private PeriodsBean period;


    }
}
