/*
 * Holds a response envelope: a message, a status flag, an auth token with its expiry text, and a
 * list of person records. Each record carries nested address, qualification, experience,
 * emergency-contact, physician, permission and certificate detail. Lombok's @Data on every class
 * generates getters, setters, equals, hashCode and toString from the fields, so each nested bean
 * compares and prints by value all the way down. No field is initialized, so lists and nested
 * beans stay null until set, while primitive boolean fields start false.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.AddressBean;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.NotesBean;
import ca.elvenix.smartclass.server.sharedmodels.PermanentAddressBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class ParentListModel{

    private String message;
    /**
     * Lombok names the accessors isStatus() and setStatus() for this primitive boolean; an absent
     * value reads as false rather than as unknown.
     */
    private boolean status;

    private String authToken;
    /**
     * Kept as raw text; nothing here parses or checks the expiry.
     */
    private String authTokenExpires;
    private List<ResultBean> result;

    @Data
    public static class ResultBean {

        private String id;
        private String schoolId;
        private String staffId;
        private String userId;
        private String emailId;
        private String staffPin;
        private String dob;
        private String firstName;
        private String lastName;
        private String countryCode;
        private String gender;
        private String maritalStatus;
        private String profilePic;
        private String role;
        private String userType;
        private AddressBean address;
        private PermanentAddressBean permanentAddress;
        private String geopoint;
        private String department;
        private String position;
        private String groupType;
        private String qrcode;
        private boolean requiresTransportation;
        private String phoneNo;
        private String countryPhoneCode;
        private String joiningDate;
        private String password;
        private String createdDate;
        private String modifiedDate;
        /**
         * For boolean fields whose names start with "is", Lombok drops the prefix in the accessor
         * names: this one gets isDeleted() and setDeleted(), and the same holds for isActive,
         * isGroupChat and isSelected below.
         */
        private boolean isDeleted;
        private QualificationDetailBean qualificationDetails;
        private ExperienceDetailsBean experienceDetails;
        private EmergencyDetailsBean emergencyDetails;
        private List<FilesBean> files;
        private PhysicianDetailsBean physicianDetails;
        private NotesBean notes;
        private UserpermissionsBean userPermissions;
        private boolean isActive;
        private List<CertificateBean> certificates;
        private String createdOn;
        private String updatedOn;
        private String createdBy;
        private String updatedBy;

        private boolean isGroupChat;
        private boolean isSelected;

        @Data
        public static class QualificationDetailBean {

            /**
             * FilesBeanXX and ExperienceDetailsBean's FileBean hold the same two fields, but they
             * are separate types from each other and from the shared FilesBean, so a list of one
             * cannot be assigned to a field of another without copying.
             */
            private List<FilesBeanXX> files;
            private List<QualificationsBean> qualifications;

            @Data
            public static class FilesBeanXX {
                private String fileName;
                private String filePath;
            }

            @Data
            public static class QualificationsBean {

                private String passedYear;
                private String qualificationName;
                private String university;

            }
        }

        @Data
        public static class ExperienceDetailsBean {

            private List<ExperiencesBean> experiences;
            private List<FileBean> files;

            @Data
            public static class FileBean {

                private String fileName;
                private String filePath;
            }

            @Data
            public static class ExperiencesBean {
                private String address;
                private String fromYear;
                private String organizationName;
                private String toYear;
            }
        }

        @Data
        public static class EmergencyDetailsBean {

            private String dob;
            private String education;
            private String emailId;
            private String firstName;
            private String lastName;
            private String occupation;
            private String phoneNo;
            private String phoneCountryCode;
            private String relation;
            private AddressBean address;
            private List<FilesBean> files;

        }

        /**
         * The shared PhysicianDetailsBean declares the name, phone, fax, email and address fields;
         * this one adds the city, country and state the staff list carries.
         */
        @Data
        @EqualsAndHashCode(callSuper = true)
        @ToString(callSuper = true)
        public static class PhysicianDetailsBean
                extends ca.elvenix.smartclass.server.sharedmodels.PhysicianDetailsBean {

            /**
             * With callSuper set on both annotations, equals, hashCode and toString also use the
             * inherited fields; without it, two physicians that differ only in name would compare
             * equal.
             */
            private String city;
            private String country;
            private String state;
        }

        /**
         * Holds one flag set per role kind, alongside a school id and staff id. A missing module
         * bean is null, while a missing flag inside a present bean is false.
         */
        @Data
        public static class UserpermissionsBean {

            @Data
            public static class TeachermodulesBean {

                private boolean homework;
                private boolean t2t;
                private boolean appointment;
                private boolean login;
                private boolean communication;
                private boolean attendance;

            }

            @Data
            public static class AdminmodulesBean {

                private boolean route;
                private boolean driver;
                private boolean student;
                private boolean fee;
                private boolean channel;
                private boolean appointment;
                private boolean staff;
                private boolean login;
                private boolean communication;
                private boolean events;


            }

            @Data
            public static class DrivermodulesBean {

                private boolean login;

            }

            /**
             * These are separate from the outer record's schoolId and staffId; no code here keeps
             * them in step.
             */
            private String schoolId;
            private String staffId;
            private TeachermodulesBean teachermodules;
            private AdminmodulesBean adminmodules;
            private DrivermodulesBean drivermodules;
        }

        @Data
        public static class CertificateBean {

            private String licenseNo;
            private String restrictions;
            private String licenseClassification;
            private String licenseType;
            /**
             * Issued and expiry dates are plain strings, so nothing here checks that expiry
             * follows issue.
             */
            private String issuedDate;
            private String expiryDate;
            private String certificateNo;
            private String issuedBy;
            private String issuedState;
            private String issuedCountry;
            private AddressBean address;

        }


    }
}
