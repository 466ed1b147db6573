/*
 * Defines the lead list the server returns: a status flag and a list of Resultbean, each lead
 * carrying one nested PrimaryContactBean. Lombok @Data generates the getters, setters, equals,
 * hashCode and toString. Both bean classes implement Parcelable by hand. In each class the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The lead writes its
 * contact as a nested parcelable in the middle of its own fields.
 */
package ca.elvenix.smartclass.frontdesk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Front-desk admission leads (enquiries) of a school year.
 */
@Data
public class GetFrontDeskLeadsResponse {
    /**
     * Lombok names the getter isStatus() because the field is a primitive boolean.
     */
    private boolean status;
    /**
     * Null until it is set; LeadsAdapter.addItem treats a null list as empty.
     */
    private List<Resultbean> result;

    /**
     * One lead. Also the body of the save, update and promotional-message calls. Parcelable
     * because the edit screen reads it with getParcelableExtra("object").
     */
    @Data
    public static class Resultbean implements Parcelable {
        private String id;
        private String schoolId;
        private String schoolYear;
        private String gradeId;
        private String studentFirstName;
        private String studentLastName;
        /**
         * Kept as text; nothing in this class parses or checks the date.
         */
        private String dob;
        private String emailId;
        private String phoneNo;
        /**
         * Lower-case "c": the accessor is setCountryPhonecode().
         */
        private String countryPhonecode;
        private String geoPoint;
        private boolean requiresTransportation;
        /**
         * May be null; writeParcelable and readParcelable carry a null contact through the parcel
         * as null.
         */
        private PrimaryContactBean primaryContactInfo;
        /**
         * The staff member who entered the lead.
         */
        private String agentEmailId;
        private String agentFirstName;
        private String agentLastName;
        private String agentNumber;
        private String agentProfilePicture;
        private String createdBy;
        private String createdOn;

        /**
         * Declared explicitly because adding the Parcel constructor removes the implicit
         * no-argument one.
         */
        public Resultbean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected Resultbean(Parcel in) {
            id = in.readString();
            schoolId = in.readString();
            schoolYear = in.readString();
            gradeId = in.readString();
            studentFirstName = in.readString();
            studentLastName = in.readString();
            dob = in.readString();
            emailId = in.readString();
            phoneNo = in.readString();
            countryPhonecode = in.readString();
            geoPoint = in.readString();
            // Mirrors the byte written in writeToParcel: true is written as 1, false as 0, and any
            // non-zero byte reads back as true.
            requiresTransportation = in.readByte() != 0;
            // The class loader of PrimaryContactBean lets readParcelable find that class and its
            // CREATOR from the class name stored in the parcel.
            primaryContactInfo = in.readParcelable(PrimaryContactBean.class.getClassLoader());
            agentEmailId = in.readString();
            agentFirstName = in.readString();
            agentLastName = in.readString();
            agentNumber = in.readString();
            agentProfilePicture = in.readString();
            createdBy = in.readString();
            createdOn = in.readString();
        }

        /**
         * Android rebuilds a Resultbean through this public static CREATOR field, for example when
         * the edit screen calls getParcelableExtra("object").
         */
        public static final Creator<Resultbean> CREATOR = new Creator<Resultbean>() {
            @Override
            public Resultbean createFromParcel(Parcel in) {
                return new Resultbean(in);
            }

            @Override
            public Resultbean[] newArray(int size) {
                // Used when a whole array of leads is unparcelled; the slots start as null and are
                // filled by the framework.
                return new Resultbean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because neither bean holds file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must keep the same order as the Parcel constructor. A field added or moved in only
            // one of the two shifts every later read, so strings land in the wrong fields or the
            // byte and parcelable reads misalign.
            dest.writeString(id);
            dest.writeString(schoolId);
            dest.writeString(schoolYear);
            dest.writeString(gradeId);
            dest.writeString(studentFirstName);
            dest.writeString(studentLastName);
            dest.writeString(dob);
            dest.writeString(emailId);
            dest.writeString(phoneNo);
            dest.writeString(countryPhonecode);
            dest.writeString(geoPoint);
            dest.writeByte((byte) (requiresTransportation ? 1 : 0));
            // Writes the contact's class name followed by its own writeToParcel output; the
            // constructor reads it back at the same position.
            dest.writeParcelable(primaryContactInfo, flags);
            dest.writeString(agentEmailId);
            dest.writeString(agentFirstName);
            dest.writeString(agentLastName);
            dest.writeString(agentNumber);
            dest.writeString(agentProfilePicture);
            dest.writeString(createdBy);
            dest.writeString(createdOn);
        }

        /**
         * The lead's contact person (parent or guardian). The address is free text here.
         */
        @Data
        public static class PrimaryContactBean implements Parcelable {
            private String firstName;
            private String lastName;
            private String relation;
            private String phoneNo;
            private String emailId;
            private String address;
            private String dob;
            private String education;
            private String occupation;

            public PrimaryContactBean() {
            }

            /**
             * Reads the nine strings in the order writeToParcel below writes them; the two must
             * change together.
             */
            protected PrimaryContactBean(Parcel in) {
                firstName = in.readString();
                lastName = in.readString();
                relation = in.readString();
                phoneNo = in.readString();
                emailId = in.readString();
                address = in.readString();
                dob = in.readString();
                education = in.readString();
                occupation = in.readString();
            }

            /**
             * Used directly by readParcelable when a lead is rebuilt, and by any screen that
             * passes a contact on its own.
             */
            public static final Creator<PrimaryContactBean> CREATOR = new Creator<PrimaryContactBean>() {
                @Override
                public PrimaryContactBean createFromParcel(Parcel in) {
                    return new PrimaryContactBean(in);
                }

                @Override
                public PrimaryContactBean[] newArray(int size) {
                    return new PrimaryContactBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as the Parcel constructor above; for example, swapping phoneNo and
                // emailId here without also swapping them there would exchange the two values
                // after a round trip.
                dest.writeString(firstName);
                dest.writeString(lastName);
                dest.writeString(relation);
                dest.writeString(phoneNo);
                dest.writeString(emailId);
                dest.writeString(address);
                dest.writeString(dob);
                dest.writeString(education);
                dest.writeString(occupation);
            }
        }
    }
}
