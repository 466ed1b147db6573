/*
 * Holds one incident record: dates, details, audit fields, the reporting staff member, attached
 * files, and the students involved with their medical and contact details. Lombok's @Data
 * generates accessors, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.incidents;

import ca.elvenix.smartclass.incidents.model.MedicalInfoBean;
import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;
import ca.elvenix.smartclass.incidents.model.PhysicianDetailsBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class IncidentBean implements Serializable {

    /**
     * Starts empty so files can be added without a null check.
     */
    List<FilesBean> attachments = new ArrayList<>();
    private String createdBy;
    private String createdOn;
    private String dateOfIncident;
    private String detailsOfIncident;
    private String id;
    /**
     * Lombok drops the "is" prefix for boolean fields, so the accessors are isDeleted() and
     * setDeleted().
     */
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String staffFirstName;
    private String staffId;
    private String staffLastName;
    private String staffProfilePic;
    List<StudentProfileBean> students = new ArrayList<>();

    private String timeOfIncident;
    private String title;
    private String updatedBy;
    private String updatedOn;

    /**
     * Transient fields are left out of Java serialization and out of Lombok's equals and hashCode,
     * so they hold only in-memory state.
     */
    private transient int type = 0;
    private transient String month;
    private transient boolean isExpanded = false;

    @Data
    public static class StudentProfileBean implements Serializable {

        /**
         * Each student's allergy and other-condition lists also start empty.
         */
        List<MedicalInfoBean> allergies = new ArrayList<>();
        private String classId;
        private String dob;
        private String firstName;
        private String gradeId;
        private String lastName;
        List<MedicalInfoBean> otherMedicalConditions = new ArrayList<>();
        PhysicianDetailsBean physicianDetails;
        private String primaryContact;
        ParentDetailsBean primaryContactInfo;
        private String profilePic;
        private String studentId;
        private boolean studentWithMedicalCondition;

    }


}
