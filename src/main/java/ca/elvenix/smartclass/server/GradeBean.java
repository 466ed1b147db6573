/*
 * Holds one grade of a school year and its class sections as plain data; Lombok generates the
 * accessors, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GradeBean implements Serializable {
    private String createdBy;

    private String createdOn;

    private String gradeId;

    private String gradeName;

    private String id;

    /**
     * For a boolean whose name starts with is, Lombok drops that prefix, so the accessors are
     * isDeleted() and setDeleted().
     */
    private boolean isDeleted;

    private String schoolId;

    private String schoolYear;

    private String updatedBy;

    private String updatedOn;

    private int sequence;

    private boolean isLocked;

    private List<ClassBean> classList;

    //Dummy items
    private transient boolean isExpanded = false;

    /**
     * Transient, like isExpanded above, so Java serialization skips both and Lombok leaves them
     * out of equals and hashCode.
     */
    private transient boolean isChecked = false;

    public GradeBean() {
    }

    @Data
    public static class ClassBean implements Serializable {

        private String sectionId;

        private String sectionName;

        private String sectionSequence;

        private boolean isDeleted;

        /**
         * Transient as well, so Java serialization skips this and isChecked, and neither affects
         * equality.
         */
        private transient boolean isAddMore = false;

        private transient boolean isChecked=false;
    }
}
