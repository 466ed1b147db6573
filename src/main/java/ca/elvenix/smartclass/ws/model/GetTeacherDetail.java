package ca.elvenix.smartclass.ws.model;

import java.util.List;

import lombok.Data;

/**
 * The teacher's periods (grade, class, subject and its times), kept as JSON in TinyDB under
 * "teacher_detail" by the legacy screens.
 */
@Data
public class GetTeacherDetail {
    private String message;
    private String status;
    private String authtoken;
    private String authtokenexpires;
    private List<TeacherDetailBean> result;

    @Data
    public static class TeacherDetailBean {
        private String gradeId;
        private String classId;
        private String subjectName;
        private String subjectStartTime;
        private String subjectEndTime;
    }
}
