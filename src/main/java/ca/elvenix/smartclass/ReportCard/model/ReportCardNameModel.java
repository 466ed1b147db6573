package ca.elvenix.smartclass.ReportCard.model;

import java.util.List;

import lombok.Data;

/**
 * Report card names already defined for a school year (or a course/grade/section), used to stop
 * duplicate names.
 */
@Data
public class ReportCardNameModel {
    private boolean status;
    private List<ResultBean> result;

    @Data
    public static class ResultBean {
        /**
         * Lower-case "c": the accessor is getReportcardName().
         */
        private String reportcardName;
    }
}
