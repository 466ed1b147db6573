/*
 * Holds one staff member's full profile as a plain serializable data object. Personal, contact,
 * school and audit fields sit at the top level. Certificates, emergency contact, work experience
 * and qualifications are grouped into nested static beans, several of which carry their own list
 * of attached files. Lombok's @Data supplies setters, equals, hashCode and toString for the outer
 * and nested classes, beside the hand-written getters below. No method here validates or
 * transforms data; values pass through exactly as set.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class StaffCompleteDetailsBean implements Serializable {

    /**
     * Collection fields start as empty lists, so a new bean returns an empty list rather than null
     * until a setter replaces it; the single-object fields below start as null instead.
     */
    private List<CertificatesBean> certificates = new ArrayList<>();
    private EmergencyDetailsBean emergencyDetails;
    private ExperienceDetailsBean experienceDetails;
    private List<FilesBean> files = new ArrayList<>();
    private NotesBean notes;
    private AddressBean permanentAddress;
    private PhysicianDetailsBean physicianDetails;
    private QualificationDetailsBean qualificationDetails;
    private UserPermissionsBean userPermissions;
    private String countryCode;
    private String countryPhoneCode;
    /**
     * Dates such as createdDate, dob and joiningDate are plain strings; no format is checked or
     * parsed, so whatever text a caller supplies is kept as is.
     */
    private String createdDate;
    private String department;
    private String dob;
    private String emailId;
    private String firstName;
    private String gender;
    private String geopoint;
    private String groupType;
    private String id;
    /**
     * For boolean fields named with an is prefix, Lombok strips the prefix, so the generated
     * setters are setActive and setDeleted, and the getters would be isActive and isDeleted, which
     * the explicit methods below already provide.
     */
    private boolean isActive;
    private boolean isDeleted;
    private String joiningDate;
    private String lastName;
    private String maritalStatus;
    private String modifiedDate;
    private String password;
    private String phoneNo;
    private String position;
    private String profilePic;
    private String qrcode;
    private boolean requiresTransportation;
    private String role;
    private String schoolId;
    private String staffId;
    private String staffPin;
    private String userId;
    private String userType;
    /**
     * Held separately from permanentAddress; both share a type, and nothing here links or copies
     * one to the other.
     */
    private AddressBean address;
    private String createdBy;
    private String createdOn;
    private String updatedBy;
    private String updatedOn;


    @Data
    public static class CertificatesBean implements Serializable {
        AddressBean address;
        private String certificateNo;
        private String expiryDate;
        private String issuedBy;
        private String issuedCountry;
        private String issuedDate;
        private String issuedState;
        private String licenseClassification;
        private String licenseNo;
        private String licenseType;
        private String restrictions;
    }

    @Data
    public static class EmergencyDetailsBean implements Serializable {
        AddressBean address;
        /**
         * Each nested section keeps its own files list, independent of the top-level files list,
         * so an upload appears in several sections only if a caller adds it to each.
         */
        List<FilesBean> files = new ArrayList<>();
        private String dob;
        private String education;
        private String emailId;
        private String firstName;
        private String lastName;
        private String occupation;
        private String phoneCountryCode;
        private String phoneNo;
        private String relation;

    }

    @Data
    public static class ExperienceDetailsBean implements Serializable{
        List<ExperienceBean> experiences = new ArrayList<>();
        List<FilesBean> files = new ArrayList<>();

        @Data
        public static class ExperienceBean implements Serializable{
            AddressBean address;
            /**
             * Years are strings, so no ordering between fromYear and toYear is enforced.
             */
            private String fromYear;
            private String organizationName;
            private String toYear;

        }

    }

    @Data
    public static class QualificationDetailsBean implements Serializable {
        List<FilesBean> files = new ArrayList<>();
        List<QualificationBean> qualifications = new ArrayList<>();

        /**
         * This class declares Serializable, like the other nested beans. That matters
         * whenever the enclosing bean is serialized with qualifications present.
         */
        @Data
        public static class QualificationBean implements Serializable {
            private String passedYear;
            private String qualificationName;
            private String university;
        }
    }

    /**
     * Lombok generates no getter where a method of that name already exists, so these hand-written
     * getters are the ones in use; each returns the live field, letting callers mutate the lists
     * in place.
     */
    public List<CertificatesBean> getCertificates() {
        return certificates;
    }

    public EmergencyDetailsBean getEmergencyDetails() {
        return emergencyDetails;
    }

    public ExperienceDetailsBean getExperienceDetails() {
        return experienceDetails;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public NotesBean getNotes() {
        return notes;
    }

    public AddressBean getPermanentAddress() {
        return permanentAddress;
    }

    public PhysicianDetailsBean getPhysicianDetails() {
        return physicianDetails;
    }

    public QualificationDetailsBean getQualificationDetails() {
        return qualificationDetails;
    }

    public UserPermissionsBean getUserPermissions() {
        return userPermissions;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDepartment() {
        return department;
    }

    public String getDob() {
        return dob;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getGeopoint() {
        return geopoint;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getId() {
        return id;
    }

    /**
     * With the is prefix kept in the method name, a Jackson-style mapper names this property
     * active, not isActive.
     */
    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPosition() {
        return position;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getQrcode() {
        return qrcode;
    }

    public boolean isRequiresTransportation() {
        return requiresTransportation;
    }

    public String getRole() {
        return role;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffPin() {
        return staffPin;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * The createdBy, createdOn, updatedBy and updatedOn audit fields sit beside createdDate and
     * modifiedDate; nothing here keeps the two sets in step.
     */
    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

}
