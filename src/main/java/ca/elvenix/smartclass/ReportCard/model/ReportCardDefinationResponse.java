/*
 * Models a response carrying report card definitions with a message, status flag and auth token
 * fields; Lombok's @Data generates accessors, equals, hashCode and toString here and for the
 * nested bean.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ReportCardDefinationResponse {

    /**
     * Initialised empty so a new response reports no definitions rather than null.
     */
    List<ReportCardDefinitionBean> result = new ArrayList<>();
    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;
    @Data
    public static class ReportCardDefinitionBean {
        List<AssessmentBean> assessments = new ArrayList<>();
        Course course;
        private String createdBy;
        private String createdOn;
        private String gradeId;
        private String id;
        private boolean isDeleted;
        private boolean locked;
        private String reportCardName;
        private String schoolId;
        private String schoolYear;
        private String sectionId;
        private String updatedBy;
        private String updatedOn;
        private String endDate;
        private String startDate;

    }
}
