package ca.elvenix.smartclass.ReportCard.model;

import java.util.List;

import lombok.Data;

/**
 * Assessment names already defined for a school year (or a course/grade/section), used to stop
 * duplicate names.
 */
@Data
public class AssessmnetNameModel {
    private boolean status;
    private List<ResultBean> result;

    @Data
    public static class ResultBean {
        private String assessmentName;
    }
}
