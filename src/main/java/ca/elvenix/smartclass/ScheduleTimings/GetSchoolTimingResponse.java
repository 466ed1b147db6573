/*
 * Holds a response made of a message, a status flag, auth token details and a list of schedule
 * records, each carrying per-weekday working hours and a list of timed periods. Lombok generates
 * accessors, equals, hashCode and toString for the outer class, ResultBean and WorkingDaysBean.
 * DayScheduleBean writes its own accessors and takes only equals, hashCode and toString from
 * Lombok. Dates and times stay plain strings, so nothing here parses or checks them.
 */
package ca.elvenix.smartclass.ScheduleTimings;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class GetSchoolTimingResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<ResultBean> result;

    @Data
    public static class ResultBean {

        private String endDate;
        private String schoolId;
        private String schoolYear;
        private String id;
        private String scheduleName;
        private String createdOn;
        private String updatedOn;
        private String createdBy;
        private String updatedBy;
        private String startDate;
        /**
         * Lombok drops the "is" prefix on a boolean field, so the accessors are isDeleted() and
         * setDeleted(boolean).
         */
        private boolean isDeleted;
        private List<WorkingDaysBean> workingDays;
        private List<DayScheduleBean> daySchedule;

        @Data
        public static class WorkingDaysBean {

            private String dayEndTime;
            private String weekDay;
            /**
             * Same rule as above: accessors are isHoliday()/setHoliday and isHalfday()/setHalfday.
             */
            private boolean isHoliday;
            private String dayStartTime;
            private boolean isHalfday;
        }
        /**
         * Generated equals and hashCode compare all five fields, so two periods match only if
         * name, both times and both flags agree.
         */
        @EqualsAndHashCode
        @ToString
        public static class DayScheduleBean {

            private boolean attendanceRequire;
            private String periodEndTime;
            private String periodName;
            private String periodStartTime;
            /**
             * Starts true, so a period whose setter is never called counts as needing a schedule,
             * while attendanceRequire starts false.
             */
            private boolean scheduleRequired = true;

            public boolean isAttendanceRequire() {
                return attendanceRequire;
            }

            public void setAttendanceRequire(boolean attendanceRequire) {
                this.attendanceRequire = attendanceRequire;
            }

            public String getPeriodEndTime() {
                return periodEndTime;
            }

            public void setPeriodEndTime(String periodEndTime) {
                this.periodEndTime = periodEndTime;
            }

            public String getPeriodName() {
                return periodName;
            }

            public void setPeriodName(String periodName) {
                this.periodName = periodName;
            }

            public String getPeriodStartTime() {
                return periodStartTime;
            }

            public void setPeriodStartTime(String periodStartTime) {
                this.periodStartTime = periodStartTime;
            }

            public boolean isScheduleRequired() {
                return scheduleRequired;
            }

            public void setScheduleRequired(boolean scheduleRequired) {
                this.scheduleRequired = scheduleRequired;
            }
        }
    }
}
