/*
 * Holds one student's full record as a serializable bean: plain string and flag fields, parent,
 * guardian, physician and past-school sub-beans, and lists of medical entries and files, with
 * accessors generated by Lombok.
 */
package ca.elvenix.smartclass.incidents.model;

import ca.elvenix.smartclass.server.sharedmodels.AddressBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.NotesBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including
 * those declared without a private modifier.
 */
@Data
public class StudentCompleteDetailBean implements Serializable {
    AddressBean address;
    /**
     * The list fields start as empty ArrayLists, so a new bean returns non-null lists until a
     * setter replaces them, possibly with null.
     */
    List<MedicalInfoBean> allergies = new ArrayList<>();
    private String birthPlace;
    private String countryPhoneCode;
    private String createdBy;
    private String createdOn;
    private String dateOfJoining;
    private String dob;
    private String emailId;
    ParentDetailsBean parent2;
    List<FilesBean> files = new ArrayList<>();
    private String firstName;
    private String gender;
    ParentDetailsBean guardian;
    private String id;
    /**
     * For a boolean named with an "is" prefix, Lombok drops the prefix, producing isDeleted() and
     * setDeleted().
     */
    private boolean isDeleted;
    private String lastName;
    ParentDetailsBean parent1;
    private String motherTongue;
    private String nationality;
    NotesBean notes;
    List<MedicalInfoBean> otherMedicalConditions = new ArrayList<>();
    PastSchoolDetailsBean pastSchoolDetails;
    private String phoneNo;
    PhysicianDetailsBean physicianDetails;
    private String primaryContact;
    private String profilePic;
    private String profileStatus;
    private String religion;
    private boolean requiresTransportation;
    private String schoolId;
    private String schoolRefId;
    private String studentId;
    private boolean studentWithMedicalCondition;
    private String updatedBy;
    private String updatedOn;
    private String yearOfAdmission;

    @Data
    public static class PastSchoolDetailsBean implements Serializable {
        private String gradeId;
        private String classId;
        private AddressBean address;
        private String yearOfPassing;
        private String schoolName;
        /**
         * Unlike the outer files list, this one has no initializer and stays null until set.
         */
        private List<FilesBean> files;
    }

}
