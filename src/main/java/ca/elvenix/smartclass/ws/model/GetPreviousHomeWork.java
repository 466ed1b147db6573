package ca.elvenix.smartclass.ws.model;

import java.util.List;

import lombok.Data;

/**
 * Homework given earlier to a class, from the legacy web layer.
 */
@Data
public class GetPreviousHomeWork {
    private String message;
    private String status;
    private String authtoken;
    private String authtokenexpires;
    private List<GetPreviousHomeWorkBean> result;

    @Data
    public static class GetPreviousHomeWorkBean {
        private String gradeId;
        private String classId;
        private String homeWorkAssignment;
        /**
         * yyyy-MM-dd.
         */
        private String hwAssignedDate;
        /**
         * Ids of the students it was given to.
         */
        private List<String> studentList;
    }
}
