/*
 * Models a server reply to accepting an invitation: a message, a success flag, an auth token with
 * its expiry, and a group record with its members. Lombok's @Data generates the accessors, equals,
 * hashCode and toString unless a class writes its own. The outer reply is not Parcelable, but the
 * group record and its four nested person types are, so the group can be passed between Android
 * components after the reply is read. Each Parcelable class reads fields in its Parcel constructor
 * in exactly the order its writeToParcel writes them, and nested types are written and read
 * through their own CREATOR.
 */
package ca.elvenix.smartclass.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over the five fields; with a
 * boolean field named status, the getter is isStatus().
 */
@Data
public class AcceptInvitationResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private ResultBean result;

    /**
     * The group record. Lombok builds equals and hashCode from every non-transient field, so
     * counter never affects equality; toString is written by hand below, so Lombok does not
     * generate one here.
     */
    @Data
    public static class ResultBean implements Parcelable {

        private String id;
        private String schoolId;
        private String schoolYear;
        /**
         * Because the boolean field is named with an "is" prefix, Lombok names its accessors
         * isDeleted() and setDeleted(), which is why toString calls isDeleted().
         */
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
        // Client-side only; not serialized and not part of equality
        private transient int counter = 0;
        /**
         * Declared as ArrayList while the other two lists are List; both accept the ArrayList
         * returned by createTypedArrayList.
         */
        private ArrayList<InvitedConsumerIds> invitedConsumerIds;
        private List<AcceptedConsumerIds> acceptedConsumerIds;
        private List<RejectedConsumerIds> rejectedConsumerIds;
        private FromConsumerId fromConsumerId;

        /**
         * A no-argument constructor is needed alongside the protected Parcel constructor, which
         * otherwise would be the only constructor.
         */
        public ResultBean() {}

        /**
         * Must read exactly the sequence writeToParcel writes: 15 strings, then the deleted flag
         * as the fourth value, then three typed lists and one Parcelable. Moving or adding a field
         * on one side without the other shifts every later read.
         */
        protected ResultBean(Parcel in) {
            id = in.readString();
            schoolId = in.readString();
            schoolYear = in.readString();
            // Any non-zero byte reads as true, matching the 1 or 0 written for the flag.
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
            // A list written as null comes back as null, and an empty list as an empty ArrayList,
            // so callers still need to check these three lists for null.
            invitedConsumerIds = in.createTypedArrayList(InvitedConsumerIds.CREATOR);
            acceptedConsumerIds = in.createTypedArrayList(AcceptedConsumerIds.CREATOR);
            rejectedConsumerIds = in.createTypedArrayList(RejectedConsumerIds.CREATOR);
            // The class loader lets Android find FromConsumerId when rebuilding it; a null sender
            // written by writeParcelable reads back as null.
            fromConsumerId = in.readParcelable(FromConsumerId.class.getClassLoader());
        }

        /**
         * Used by Android to rebuild ResultBean objects and arrays from a Parcel; the field must
         * be public, static and named CREATOR.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        /**
         * Unlike equals and hashCode, this output does include the transient counter, so two equal
         * records can print differently.
         */
        @Override
        public String toString() {
            return "AcceptInvitationResponse.ResultBean(id=" + getId() + ", schoolId=" + getSchoolId() + ", schoolYear=" + getSchoolYear() + ", isDeleted=" + isDeleted() + ", gradeId=" + getGradeId() + ", sectionId=" + getSectionId() + ", groupName=" + getGroupName() + ", title=" + getTitle() + ", message=" + getMessage() + ", commType=" + getCommType() + ", status=" + getStatus() + ", groupTypes=" + getGroupTypes() + ", creationDate=" + getCreationDate() + ", lastUpdatedDate=" + getLastUpdatedDate() + ", groupImage=" + getGroupImage() + ", counter=" + getCounter() + ", invitedConsumerIds=" + getInvitedConsumerIds() + ", acceptedConsumerIds=" + getAcceptedConsumerIds() + ", rejectedConsumerIds=" + getRejectedConsumerIds() + ", fromConsumerId=" + getFromConsumerId() + ")";
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * counter is not written, so a record rebuilt from a Parcel always has counter 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(schoolId);
            dest.writeString(schoolYear);
            // The boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isDeleted ? 1 : 0));
            dest.writeString(gradeId);
            dest.writeString(sectionId);
            dest.writeString(groupName);
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(commType);
            dest.writeString(status);
            dest.writeString(groupTypes);
            dest.writeString(creationDate);
            dest.writeString(lastUpdatedDate);
            dest.writeString(groupImage);
            // Each list element is written by its own writeToParcel; the element type must match
            // the CREATOR used when reading, or the bytes are misread.
            dest.writeTypedList(invitedConsumerIds);
            dest.writeTypedList(acceptedConsumerIds);
            dest.writeTypedList(rejectedConsumerIds);
            // flags is passed through so the nested object sees the same write context as its
            // parent.
            dest.writeParcelable(fromConsumerId, flags);
        }


        /**
         * Invited, accepted and rejected members and the sender share the same six fields and the
         * same parcel layout, but they are separate types, so a CREATOR of one cannot be used to
         * read a list written as another.
         */
        @Data
        public static class InvitedConsumerIds implements Parcelable {

            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public InvitedConsumerIds() {}

            /**
             * Reads the six strings in the same order writeToParcel writes them.
             */
            protected InvitedConsumerIds(Parcel in) {
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }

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
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(firstName);
                dest.writeString(lastName);
                dest.writeString(studentIdStaffId);
                dest.writeString(profilePic);
                dest.writeString(emailId);
                dest.writeString(communicationType);
            }
        }


        /**
         * A member who accepted; same fields and parcel order as InvitedConsumerIds.
         */
        @Data
        public static class AcceptedConsumerIds implements Parcelable {

            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;

            private String communicationType;

            public AcceptedConsumerIds() {}

            /**
             * Field order here must match writeToParcel below.
             */
            protected AcceptedConsumerIds(Parcel in) {
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();

            }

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
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(firstName);
                dest.writeString(lastName);
                dest.writeString(studentIdStaffId);
                dest.writeString(profilePic);
                dest.writeString(emailId);
                dest.writeString(communicationType);


            }
        }


        /**
         * A member who rejected; same fields and parcel order as InvitedConsumerIds.
         */
        @Data
        public static class RejectedConsumerIds implements Parcelable {

            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public RejectedConsumerIds() {}

            /**
             * Reads the six strings in the same order writeToParcel writes them; a null string
             * written reads back as null.
             */
            protected RejectedConsumerIds(Parcel in) {
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }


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
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(firstName);
                dest.writeString(lastName);
                dest.writeString(studentIdStaffId);
                dest.writeString(profilePic);
                dest.writeString(emailId);
                dest.writeString(communicationType);
            }
        }

        /**
         * The single sender of the group record, written with writeParcelable rather than as a
         * typed list.
         */
        @Data
        public static class FromConsumerId implements Parcelable {

            private String firstName;
            private String lastName;
            private String studentIdStaffId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public FromConsumerId() {}

            /**
             * Reads the same six strings in the same order as writeToParcel; reordering either
             * side breaks ResultBean's readParcelable of this field.
             */
            protected FromConsumerId(Parcel in) {
                firstName = in.readString();
                lastName = in.readString();
                studentIdStaffId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }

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

            /**
             * Writes the six strings in the order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(firstName);
                dest.writeString(lastName);
                dest.writeString(studentIdStaffId);
                dest.writeString(profilePic);
                dest.writeString(emailId);
                dest.writeString(communicationType);

            }
        }
    }
}
