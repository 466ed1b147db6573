/*
 * Holds a server reply listing communications: a message, a status flag, an auth token with its
 * expiry, and a list of ResultBean entries, each carrying its invited, accepted and rejected
 * people plus a sender. Only ResultBean and its four nested person types implement Parcelable, so
 * single entries can cross Android Parcels but the outer reply cannot. Each Parcelable class pairs
 * a Parcel constructor with writeToParcel, and ResultBean hands its nested lists and sender to
 * their own CREATORs. Lombok's @Data generates the accessors, equals, hashCode and toString for
 * every class.
 */
package ca.elvenix.smartclass.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Because status is a primitive boolean, Lombok names its accessors isStatus and setStatus rather
 * than getStatus.
 */
@Data
public class CommunicationListResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    /**
     * Stays null until a value is set, and it is not carried through any Parcel because this outer
     * class is not Parcelable.
     */
    private List<ResultBean> result;

    @Data
    public static class ResultBean implements Parcelable {
        private String id;
        private String schoolId;
        private String schoolYear;
        private boolean isDeleted;
        private String gradeId;
        private String sectionId;
        private String groupName;
        private String title;
        private String message;
        private String commType;
        private String status;
        private String groupTypes;
        private String creationDate;
        private String lastUpdatedDate;
        private String groupImage;
        /**
         * Lombok's equals and hashCode skip transient fields, and writeToParcel never writes it,
         * so a copy rebuilt from a Parcel always starts at 0 from this initializer.
         */
        private transient int counter = 0;
        /**
         * Declared as ArrayList while its siblings are List; createTypedArrayList returns an
         * ArrayList, so the Parcel constructor can fill both kinds.
         */
        private ArrayList<InvitedConsumerIds> invitedConsumerIds;
        private List<AcceptedConsumerIds> acceptedConsumerIds;
        private List<RejectedConsumerIds> rejectedConsumerIds;
        private FromConsumerId fromConsumerId;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public ResultBean() {}

        /**
         * Must consume values in exactly the order writeToParcel produced them; reading one field
         * out of step shifts every later field.
         */
        protected ResultBean(Parcel in) {
            id = in.readString();
            schoolId = in.readString();
            schoolYear = in.readString();
            // The boolean travels as a single byte, and any nonzero value reads back as true.
            isDeleted = in.readByte() != 0;
            gradeId = in.readString();
            sectionId = in.readString();
            groupName = in.readString();
            title = in.readString();
            message = in.readString();
            commType = in.readString();
            status = in.readString();
            groupTypes = in.readString();
            creationDate = in.readString();
            lastUpdatedDate = in.readString();
            groupImage = in.readString();
            // If the written list was null, writeTypedList stores a length of -1 and this call
            // returns null rather than an empty list.
            invitedConsumerIds = in.createTypedArrayList(InvitedConsumerIds.CREATOR);
            acceptedConsumerIds = in.createTypedArrayList(AcceptedConsumerIds.CREATOR);
            rejectedConsumerIds = in.createTypedArrayList(RejectedConsumerIds.CREATOR);
            // readParcelable first reads the class name stored by writeParcelable, loads it with
            // this class loader, and returns null when a null sender was written.
            fromConsumerId = in.readParcelable(FromConsumerId.class.getClassLoader());
        }

        /**
         * Android looks up this public static final field by name to rebuild ResultBean instances,
         * including inside typed lists and arrays.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero signals that no file descriptors are packed into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(schoolId);
            parcel.writeString(schoolYear);
            // Encodes true as 1 and false as 0, which the reader turns back into a boolean.
            parcel.writeByte((byte) (isDeleted ? 1 : 0));
            parcel.writeString(gradeId);
            parcel.writeString(sectionId);
            parcel.writeString(groupName);
            parcel.writeString(title);
            parcel.writeString(message);
            parcel.writeString(commType);
            parcel.writeString(status);
            parcel.writeString(groupTypes);
            parcel.writeString(creationDate);
            parcel.writeString(lastUpdatedDate);
            parcel.writeString(groupImage);
            // Writes the element count and then each element's own writeToParcel output without
            // any class name, so the reader must supply the matching CREATOR.
            parcel.writeTypedList(invitedConsumerIds);
            parcel.writeTypedList(acceptedConsumerIds);
            parcel.writeTypedList(rejectedConsumerIds);
            // Unlike the typed lists, this stores the sender's class name before its fields, which
            // readParcelable relies on.
            parcel.writeParcelable(fromConsumerId, i);
        }

        @Data
        public static class InvitedConsumerIds implements Parcelable {

            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public InvitedConsumerIds() {}

            /*******************************Parcelable**********************************************/
            protected InvitedConsumerIds(Parcel in) {
                // Reads the six strings in the same order writeToParcel writes them, and a null
                // string written comes back as null.
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }


            /**
             * Used by ResultBean's createTypedArrayList to rebuild each invited entry.
             */
            public static final Creator<InvitedConsumerIds> CREATOR = new Creator<InvitedConsumerIds>() {
                @Override
                public InvitedConsumerIds createFromParcel(Parcel in) {
                    return new InvitedConsumerIds(in);
                }

                @Override
                public InvitedConsumerIds[] newArray(int size) {
                    return new InvitedConsumerIds[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The write order fixes the byte layout that the Parcel constructor expects.
                parcel.writeString(firstName);
                parcel.writeString(lastName);
                parcel.writeString(studentIdStaffId);
                parcel.writeString(profilePic);
                parcel.writeString(emailId);
                parcel.writeString(communicationType);
            }
        }

        @Data
        public static class AcceptedConsumerIds implements Parcelable {
            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public AcceptedConsumerIds() {}

            /*******************************Parcelable**********************************************/
            protected AcceptedConsumerIds(Parcel in) {
                // Order must match writeToParcel below.
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }

            /**
             * Used by ResultBean to rebuild each accepted entry from the typed list.
             */
            public static final Creator<AcceptedConsumerIds> CREATOR = new Creator<AcceptedConsumerIds>() {
                @Override
                public AcceptedConsumerIds createFromParcel(Parcel in) {
                    return new AcceptedConsumerIds(in);
                }

                @Override
                public AcceptedConsumerIds[] newArray(int size) {
                    return new AcceptedConsumerIds[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Writes the strings in the order the Parcel constructor reads them.
                parcel.writeString(firstName);
                parcel.writeString(lastName);
                parcel.writeString(studentIdStaffId);
                parcel.writeString(profilePic);
                parcel.writeString(emailId);
                parcel.writeString(communicationType);
            }
        }

        @Data
        public static class RejectedConsumerIds implements Parcelable {

            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public RejectedConsumerIds() {}

            /*******************************Parcelable**********************************************/
            protected RejectedConsumerIds(Parcel in) {
                // Reads the strings back in the order writeToParcel below writes them.
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }

            /**
             * Used by ResultBean to rebuild each rejected entry.
             */
            public static final Creator<RejectedConsumerIds> CREATOR = new Creator<RejectedConsumerIds>() {
                @Override
                public RejectedConsumerIds createFromParcel(Parcel in) {
                    return new RejectedConsumerIds(in);
                }

                @Override
                public RejectedConsumerIds[] newArray(int size) {
                    return new RejectedConsumerIds[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Matching write order for the constructor above.
                parcel.writeString(firstName);
                parcel.writeString(lastName);
                parcel.writeString(studentIdStaffId);
                parcel.writeString(profilePic);
                parcel.writeString(emailId);
                parcel.writeString(communicationType);
            }
        }

        @Data
        public static class FromConsumerId implements Parcelable {
            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public FromConsumerId() {}

            /*******************************Parcelable**********************************************/
            protected FromConsumerId(Parcel in) {
                // Reads the fields in step with writeToParcel below.
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }

            /**
             * Found through the class loader passed to readParcelable when ResultBean is rebuilt.
             */
            public static final Creator<FromConsumerId> CREATOR = new Creator<FromConsumerId>() {
                @Override
                public FromConsumerId createFromParcel(Parcel in) {
                    return new FromConsumerId(in);
                }

                @Override
                public FromConsumerId[] newArray(int size) {
                    return new FromConsumerId[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Writes the same six strings in the same order the Parcel constructor reads them.
                parcel.writeString(firstName);
                parcel.writeString(lastName);
                parcel.writeString(studentIdStaffId);
                parcel.writeString(profilePic);
                parcel.writeString(emailId);
                parcel.writeString(communicationType);

            }
        }
    }
}
