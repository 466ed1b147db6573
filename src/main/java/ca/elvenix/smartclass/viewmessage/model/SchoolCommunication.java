/*
 * Holds one school communication (sender staff, student, class, dates, message and attached files)
 * as a Serializable bean; Lombok @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package ca.elvenix.smartclass.viewmessage.model;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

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
     * Starts as an empty list, so reading files before any set gives an empty list, not null.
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
    /**
     * Lombok names this field's accessors isExpanded() and setExpanded().
     */
    private boolean isExpanded = false;
    private int type = 0;
    private String month;
    private int counter = 0;

    private boolean isAttachment = false;
}
