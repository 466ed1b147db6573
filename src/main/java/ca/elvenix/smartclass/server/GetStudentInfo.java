/*
 * Holds a student-record response as plain Lombok @Data beans: a top-level envelope with a
 * message, a status flag and auth token details wraps one ResultBean, which nests contact, parent,
 * guardian, past-school and medical sub-beans. No logic lives here, because Lombok generates every
 * getter, setter, equals, hashCode and toString, so declaring a field is enough to expose it. All
 * dates and timestamps are kept as raw strings and are never parsed in this code.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.AddressBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.NotesBean;

import lombok.Data;

import java.util.List;

/**
 * Because status is a primitive boolean, Lombok names its getter isStatus() rather than
 * getStatus(), and it defaults to false when never set.
 */
@Data
public class GetStudentInfo {

    private String message;
    private boolean status;
    private String authToken;
    /**
     * Each response carries at most one student record, and this stays null until it is set.
     */
    private ResultBean result;
    private String authTokenExpires;

    /**
     * The father and mother beans declare identical fields but remain separate types, so a field
     * added to one must be added to the other by hand.
     */
    @Data
    public static class FatherDetailsBean {

        private AddressBean address;
        private String dob;
        private String education;
        private String emailId;
        private String firstName;
        private String lastName;
        private String occupation;
        private String gender;
        private String phoneNo;
        private String countryPhoneCode;
        private String relation;
        private String grantAccessToStudentInfo;
        private String profilepic;
        private List<FilesBean> files;

    }

    @Data
    public static class MotherDetailsBean {

        private AddressBean address;
        private String dob;
        private String education;
        private String emailId;
        private String firstName;
        private String lastName;
        private String occupation;
        private String gender;
        private String phoneNo;
        private String countryPhoneCode;
        private String relation;
        private String grantAccessToStudentInfo;
        private String profilepic;
        private List<FilesBean> files;

    }

    /**
     * Core student record: the physician, past-school, guardian, allergy and other-condition beans
     * are declared inside it, while the father and mother beans sit one level up in the envelope.
     */
    @Data
    public static class ResultBean {

        private String id;
        private String profileStatus;
        private String studentId;
        private String firstName;
        private String lastName;
        private String dob;
        private String profilePic;
        private String birthPlace;
        private String nationality;
        private String motherTongue;
        private String religion;
        private String gender;
        private String dateOfJoining;
        private String schoolRefId;
        private String phoneNo;
        private String countryPhoneCode;
        private String emailId;
        private AddressBean address;
        private boolean requiresTransportation;
        private boolean studentWithMedicalCondition;
        private String schoolId;
        private String yearOfAdmission;

        private List<FilesBean> files;
        private PhysicianDetailsBean physicianDetails;
        private PastSchoolDetailsBean pastSchoolDetails;
        private FatherDetailsBean father;
        private MotherDetailsBean mother;
        private GuardianDetailsBean guardian;
        private String primaryContact;
        private NotesBean notes;

        private List<AllergiesBean> allergies;

        private List<OtherMedicalConditionsBean> otherMedicalConditions;
        private boolean academicInfo;
        private String geopoint;
        private String pickPoint;
        private String createdOn;
        private String updatedOn;
        private String updatedBy;
        private String createdBy;
        /**
         * For a boolean field named isDeleted, Lombok generates isDeleted() and setDeleted(), so
         * any mapper that derives property names from accessors may see the property as deleted.
         */
        private boolean isDeleted;

        /**
         * Same fields as the shared PhysicianDetailsBean, which declares them.
         */
        public static class PhysicianDetailsBean
                extends ca.elvenix.smartclass.server.sharedmodels.PhysicianDetailsBean {
        }

        @Data
        public static class PastSchoolDetailsBean {

            private String gradeId;
            private String classId;
            private AddressBean address;
            private String yearOfPassing;
            private String schoolName;
            private List<FilesBean> files;

        }

        /**
         * Unlike the father and mother beans, the guardian has no gender, countryPhoneCode or
         * grantAccessToStudentInfo field.
         */
        @Data
        public static class GuardianDetailsBean {

            private String lastName;
            private String firstName;
            private String education;
            private String occupation;
            private AddressBean address;
            private String emailId;
            private String dob;
            private String phoneNo;
            private String relation;
            private String profilepic;
            private List<FilesBean> files;

        }

        /**
         * This bean has the same three string fields as AllergiesBean, but as a distinct type it
         * keeps the two ResultBean lists from being mixed.
         */
        @Data
        public static class OtherMedicalConditionsBean {

            private String instructions;
            private String source;
            private String symptom;

        }

        @Data
        public static class AllergiesBean {

            private String instructions;
            private String source;
            private String symptom;

        }
    }
}
