/*
 * Carries one school communication record with its sender, recipient, student, staff and school
 * fields; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SchoolCommunication implements Serializable {

    private String classId;
    private String commType;
    private String createdDate;
    /**
     * Starts empty, so a new object returns an empty list here rather than null until a setter
     * replaces it.
     */
    List<FilesBean> files = new ArrayList<>();
    private String from;
    private String gradeId;
    private String id;
    private String message;
    private String messageId;
    private String schoolId;
    private String schoolYear;
    private String sequenceId;
    private String staffFirstName;
    private String studentId;
    private String studentFirstName;
    private String teacherId;
    private String title;
    private String staffLastName;
    private String staffProfilePic;
    private String studentLastName;
    private String studentProfilePic;
    private String recipient;

    /**
     * Lombok names this boolean's accessors isExpanded() and setExpanded(), and isAttachment
     * follows the same pattern.
     */
    private boolean isExpanded = false;

    private int type = 0;
    private String month;
    private int counter = 0;
    private boolean isAttachment = false;
}
