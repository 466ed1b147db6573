package ca.elvenix.smartclass.ws.model;

import java.util.List;

import lombok.Data;

/**
 * The teacher's appointments (events) of the legacy web layer.
 */
@Data
public class GetTeacherAppointmentList {
    private String message;
    /**
     * "true" or "false".
     */
    private String status;
    private String authtoken;
    private String authtokenexpires;
    private List<GetTeacherAppointmentBean> result;

    @Data
    public static class GetTeacherAppointmentBean {
        private String appointmentId;
        private String appointmentTitle;
        /**
         * yyyy-MM-dd.
         */
        private String appointmentDate;
        /**
         * A single time, or "start-end".
         */
        private String appointmentTime;
        private String schoolYear;
        private String gradeId;
        private String classId;
        private String subjectName;
        /**
         * Id of the teacher who created it.
         */
        private String from;
        /**
         * "cancelled" once cancelled.
         */
        private String status;
        /**
         * Ids of the invited students; empty for a meeting.
         */
        private List<String> studentList;
    }
}
