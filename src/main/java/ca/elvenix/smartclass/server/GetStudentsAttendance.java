package ca.elvenix.smartclass.server;

import lombok.Data;

/**
 * A student's day-by-day attendance history (AppApi.getStudentAttendanceHistory). No caller reads
 * the response itself yet, so only the common envelope is mapped; the adapter lists ResultBean.
 */
public class GetStudentsAttendance extends CommonResponse {

    @Data
    public static class ResultBean {
        /**
         * yyyy-MM-dd.
         */
        private String date;
        /**
         * "1" when present.
         */
        private String present;
        /**
         * "1" when late (only read when present).
         */
        private String late;
    }
}
