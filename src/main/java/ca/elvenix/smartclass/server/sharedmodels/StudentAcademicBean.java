/*
 * Serializable student record covering academic, contact and transport details, with accessors,
 * equals, hashCode and toString generated by Lombok.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentAcademicBean implements Serializable{

    private String classId;
    private String countryPhoneCode;
    private String createdBy;
    private String createdOn;
    private String dob;
    StopDetailsBean dropoffDetails;
    private String emailId;
    private String firstName;
    private String gender;
    private String gradeId;
    private String id;
    /**
     * Lombok names accessors for an is-prefixed primitive boolean isDeleted() and setDeleted(), as
     * with the other is-prefixed flags.
     */
    private boolean isDeleted;
    private String lastName;
    private String phoneNo;
    StopDetailsBean pickupDetails;
    private String primaryContact;
    ParentDetailsBean primaryContactInfo;
    private String profilePic;
    private String qrCode;
    private boolean requiresTransportation;
    private String rollNumber;
    private String schoolId;
    private String schoolYear;
    private String studentId;
    private boolean studentWithMedicalCondition;
    private String updatedBy;
    private String updatedOn;

    /**
     * New instances start enabled, with every other flag below false.
     */
    private boolean isEnabled = true;
    private boolean isPresent = false;
    private boolean isLate = false;
    private boolean isPending = false;
    private boolean isSelected = false;
    /**
     * Transient, so Java serialization skips it and it reads back as zero; Lombok also omits it
     * from equals and hashCode.
     */
    private transient int type = 0;

    private boolean isGroupChat = false;
}
