/*
 * Holds a course skill set response as plain data: status, message and auth token details wrapping
 * a list of skill sets, each listing its skills. Lombok @Data supplies the accessors, equals,
 * hashCode and toString.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Pojo for the course skill set response.
 * This also includes the nested skill set and skill classes
 */
@Data
public class CourseSkillSetResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private List<CourseSkillSet> result;
    private String authtokenExpires;

    @Data
    public static class CourseSkillSet implements Serializable {

            private String createdBy;
            private String createdOn;
            private String id;
            /**
             * For this boolean, Lombok names the accessors isDeleted() and setDeleted(...),
             * dropping the is prefix from the property name.
             */
            private boolean isDeleted;
            private String schoolId;
            private String schoolYear;
            private String updatedBy;
            private String updatedOn;
            private String courseSkillName;
            private List<CourseSkill> courseSkills;

        @Data
        public static class CourseSkill implements Serializable {
                String skillName;
                String skillDescription;
                double maxMarks;
                double weightagePercentage;
                /**
                 * Starts at -1 rather than 0, so a skill whose score is never set keeps -1.
                 */
                double studentScore = -1;



        }


    }
}
