/*
 * Carries a group-chat invitation between Android components as a Parcelable: the group's school,
 * grade, section and naming fields, plus invite status, message, sender and a list of invited
 * participants. writeToParcel flattens the fields in one fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, and the participants go through the
 * inner bean's own parcel code. equals and hashCode compare all 17 persisted fields null-safely.
 * counter lives in memory only: toString shows it, but it is neither parcelled nor compared.
 * Instances are built through the public no-arg constructor and the setters.
 */
package ca.elvenix.smartclass.teachergroupchat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates the public no-argument constructor, which leaves the object fields null,
 * isDeleted false and counter 0 until setters fill them in.
 */
@NoArgsConstructor
public class InviteParentParamsParceble implements Parcelable {

    /**
     * Group fields are plain Strings stored as given, with no parsing or validation, so ids and
     * dates keep whatever text form the caller supplies.
     */
    private String commType;
    private String creationDate;
    private String gradeId;
    private String groupId;
    private String groupImage;
    private String groupName;
    private String groupTypes;
    private String id;
    /**
     * Crosses the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String sectionId;

    /**
     * invitedConsumerIds may be null: writeTypedList writes a null list as a -1 length, and
     * createTypedArrayList turns that back into null, so null survives a round trip instead of
     * becoming an empty list.
     */
    private String inviteMessage;
    private String lastUpdatedDate;
    private String status;
    private List<InviteParticipantBean> invitedConsumerIds;
    /**
     * The sender of the invite, written with writeParcelable, which records its class name so it
     * can be read back, or read back as null, without an explicit CREATOR.
     */
    private InviteParticipantBean fromConsumerId;

    // Not written to the parcel
    private transient int counter = 0;

    /**
     * One participant, used both for each invited entry and for the sender. Lombok supplies a
     * no-arg constructor, accessors, and content-based equals, hashCode and toString over all nine
     * fields. That equals is what lets the outer class compare participant lists by value.
     */
    @NoArgsConstructor
    @EqualsAndHashCode
    @ToString
    @Getter
    @Setter
    public static class InviteParticipantBean implements Parcelable {

        private String firstName;
        private String classId;
        private String gradeId;
        private String emailId;
        private String lastName;
        private String status;

        private String profileId;
        private String profilePic;
        private String profileType;

        /**
         * Reads nine strings in exactly the order writeToParcel writes them (firstName, classId,
         * gradeId, status, lastName, profileId, profilePic, emailId, profileType), which differs
         * from declaration order. Reordering only one side shifts every later value into the wrong
         * field.
         */
        public InviteParticipantBean(Parcel in) {
            firstName = in.readString();
            classId = in.readString();
            gradeId = in.readString();
            status = in.readString();
            lastName = in.readString();
            profileId=in.readString();
            profilePic=in.readString();
            emailId=in.readString();
            profileType=in.readString();
        }

        /**
         * The outer class passes this to createTypedArrayList for the invited list, while
         * readParcelable finds it by class name for the sender; both paths end in the Parcel
         * constructor above.
         */
        public static final Creator<InviteParticipantBean> CREATOR = new Creator<InviteParticipantBean>() {
            @Override
            public InviteParticipantBean createFromParcel(Parcel in) {
                return new InviteParticipantBean(in);
            }

            @Override
            public InviteParticipantBean[] newArray(int size) {
                return new InviteParticipantBean[size];
            }
        };

        /**
         * Writes the strings back to back with no names or type tags, so the reader depends purely
         * on position; flags go unused because every field is a String.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstName);
            dest.writeString(classId);
            dest.writeString(gradeId);
            dest.writeString(status);
            dest.writeString(lastName);
            dest.writeString(profileId);
            dest.writeString(profilePic);
            dest.writeString(emailId);
            dest.writeString(profileType);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Keeps equals symmetric with subclasses: a subclass that overrides this to require its own
     * type makes the comparison fail in both directions, not just one.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InviteParentParamsParceble;
    }

    /**
     * Checks the persisted fields in declaration order, treating two nulls as equal and returning
     * at the first difference. counter is not compared, so two invites that differ only in counter
     * are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof InviteParentParamsParceble)) return false;
        final InviteParentParamsParceble other = (InviteParentParamsParceble) o;
        if (!other.canEqual(this)) return false;
        final Object this$commType = this.getCommType();
        final Object other$commType = other.getCommType();
        if (this$commType == null ? other$commType != null : !this$commType.equals(other$commType)) return false;
        final Object this$creationDate = this.getCreationDate();
        final Object other$creationDate = other.getCreationDate();
        if (this$creationDate == null ? other$creationDate != null : !this$creationDate.equals(other$creationDate)) return false;
        final Object this$gradeId = this.getGradeId();
        final Object other$gradeId = other.getGradeId();
        if (this$gradeId == null ? other$gradeId != null : !this$gradeId.equals(other$gradeId)) return false;
        final Object this$groupId = this.getGroupId();
        final Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) return false;
        final Object this$groupImage = this.getGroupImage();
        final Object other$groupImage = other.getGroupImage();
        if (this$groupImage == null ? other$groupImage != null : !this$groupImage.equals(other$groupImage)) return false;
        final Object this$groupName = this.getGroupName();
        final Object other$groupName = other.getGroupName();
        if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
        final Object this$groupTypes = this.getGroupTypes();
        final Object other$groupTypes = other.getGroupTypes();
        if (this$groupTypes == null ? other$groupTypes != null : !this$groupTypes.equals(other$groupTypes)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        if (this.isDeleted() != other.isDeleted()) return false;
        final Object this$schoolId = this.getSchoolId();
        final Object other$schoolId = other.getSchoolId();
        if (this$schoolId == null ? other$schoolId != null : !this$schoolId.equals(other$schoolId)) return false;
        final Object this$schoolYear = this.getSchoolYear();
        final Object other$schoolYear = other.getSchoolYear();
        if (this$schoolYear == null ? other$schoolYear != null : !this$schoolYear.equals(other$schoolYear)) return false;
        final Object this$sectionId = this.getSectionId();
        final Object other$sectionId = other.getSectionId();
        if (this$sectionId == null ? other$sectionId != null : !this$sectionId.equals(other$sectionId)) return false;
        final Object this$inviteMessage = this.getInviteMessage();
        final Object other$inviteMessage = other.getInviteMessage();
        if (this$inviteMessage == null ? other$inviteMessage != null : !this$inviteMessage.equals(other$inviteMessage)) return false;
        final Object this$lastUpdatedDate = this.getLastUpdatedDate();
        final Object other$lastUpdatedDate = other.getLastUpdatedDate();
        if (this$lastUpdatedDate == null ? other$lastUpdatedDate != null : !this$lastUpdatedDate.equals(other$lastUpdatedDate)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        // List.equals requires the same size and the same participants in the same order, each
        // matched by the bean's content-based equals.
        final Object this$invitedConsumerIds = this.getInvitedConsumerIds();
        final Object other$invitedConsumerIds = other.getInvitedConsumerIds();
        if (this$invitedConsumerIds == null ? other$invitedConsumerIds != null : !this$invitedConsumerIds.equals(other$invitedConsumerIds)) return false;
        final Object this$fromConsumerId = this.getFromConsumerId();
        final Object other$fromConsumerId = other.getFromConsumerId();
        if (this$fromConsumerId == null ? other$fromConsumerId != null : !this$fromConsumerId.equals(other$fromConsumerId)) return false;
        return true;
    }

    /**
     * Mixes exactly the fields equals compares, so equal invites hash alike. Each step multiplies
     * by 59 and adds the field's hash, or 43 for null; for example, a null commType gives 1 * 59 +
     * 43 = 102 after the first step. int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $commType = this.getCommType();
        result = result * PRIME + ($commType == null ? 43 : $commType.hashCode());
        final Object $creationDate = this.getCreationDate();
        result = result * PRIME + ($creationDate == null ? 43 : $creationDate.hashCode());
        final Object $gradeId = this.getGradeId();
        result = result * PRIME + ($gradeId == null ? 43 : $gradeId.hashCode());
        final Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        final Object $groupImage = this.getGroupImage();
        result = result * PRIME + ($groupImage == null ? 43 : $groupImage.hashCode());
        final Object $groupName = this.getGroupName();
        result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
        final Object $groupTypes = this.getGroupTypes();
        result = result * PRIME + ($groupTypes == null ? 43 : $groupTypes.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        // true adds 79 and false adds 97, values kept apart from the 43 used for null objects.
        result = result * PRIME + (this.isDeleted() ? 79 : 97);
        final Object $schoolId = this.getSchoolId();
        result = result * PRIME + ($schoolId == null ? 43 : $schoolId.hashCode());
        final Object $schoolYear = this.getSchoolYear();
        result = result * PRIME + ($schoolYear == null ? 43 : $schoolYear.hashCode());
        final Object $sectionId = this.getSectionId();
        result = result * PRIME + ($sectionId == null ? 43 : $sectionId.hashCode());
        final Object $inviteMessage = this.getInviteMessage();
        result = result * PRIME + ($inviteMessage == null ? 43 : $inviteMessage.hashCode());
        final Object $lastUpdatedDate = this.getLastUpdatedDate();
        result = result * PRIME + ($lastUpdatedDate == null ? 43 : $lastUpdatedDate.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $invitedConsumerIds = this.getInvitedConsumerIds();
        result = result * PRIME + ($invitedConsumerIds == null ? 43 : $invitedConsumerIds.hashCode());
        final Object $fromConsumerId = this.getFromConsumerId();
        result = result * PRIME + ($fromConsumerId == null ? 43 : $fromConsumerId.hashCode());
        return result;
    }

    public void setCommType(final String commType) {
        this.commType = commType;
    }

    /**
     * counter has a setter, but it does not affect parcelling or equality; after the object
     * crosses a Parcel it comes back as 0.
     */
    public void setCounter(final int counter) {
        this.counter = counter;
    }

    public void setCreationDate(final String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDeleted(final boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setFromConsumerId(final InviteParticipantBean fromConsumerId) {
        this.fromConsumerId = fromConsumerId;
    }

    public void setGradeId(final String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public void setGroupImage(final String groupImage) {
        this.groupImage = groupImage;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTypes(final String groupTypes) {
        this.groupTypes = groupTypes;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setInviteMessage(final String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * invite's equality, hash and parcelled form.
     */
    public void setInvitedConsumerIds(final List<InviteParticipantBean> invitedConsumerIds) {
        this.invitedConsumerIds = invitedConsumerIds;
    }

    public void setLastUpdatedDate(final String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setSchoolId(final String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolYear(final String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public void setSectionId(final String sectionId) {
        this.sectionId = sectionId;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Includes counter, unlike equals and hashCode, so two equal invites can print differently;
     * participants print through the bean's Lombok toString.
     */
    @Override
    public String toString() {
        return "InviteParentParamsParceble(commType=" + this.getCommType() + ", creationDate=" + this.getCreationDate() + ", gradeId=" + this.getGradeId() + ", groupId=" + this.getGroupId() + ", groupImage=" + this.getGroupImage() + ", groupName=" + this.getGroupName() + ", groupTypes=" + this.getGroupTypes() + ", id=" + this.getId() + ", isDeleted=" + this.isDeleted() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", sectionId=" + this.getSectionId() + ", inviteMessage=" + this.getInviteMessage() + ", lastUpdatedDate=" + this.getLastUpdatedDate() + ", status=" + this.getStatus() + ", invitedConsumerIds=" + this.getInvitedConsumerIds() + ", fromConsumerId=" + this.getFromConsumerId() + ", counter=" + this.getCounter() + ")";
    }

    public String getCommType() {
        return this.commType;
    }

    public String getCreationDate() {
        return this.creationDate;
    }

    public String getGradeId() {
        return this.gradeId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getGroupImage() {
        return this.groupImage;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getGroupTypes() {
        return this.groupTypes;
    }

    public String getId() {
        return this.id;
    }

    public boolean isDeleted() {
        return this.isDeleted;
    }

    public String getSchoolId() {
        return this.schoolId;
    }

    public String getSchoolYear() {
        return this.schoolYear;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public String getInviteMessage() {
        return this.inviteMessage;
    }

    public String getLastUpdatedDate() {
        return this.lastUpdatedDate;
    }

    public String getStatus() {
        return this.status;
    }

    public List<InviteParticipantBean> getInvitedConsumerIds() {
        return this.invitedConsumerIds;
    }

    public InviteParticipantBean getFromConsumerId() {
        return this.fromConsumerId;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, treating any non-zero isDeleted
     * byte as true. counter is never read and keeps its initial 0.
     */
    protected InviteParentParamsParceble(Parcel in) {
        id = in.readString();
        schoolId = in.readString();
        schoolYear = in.readString();
        isDeleted = in.readByte() != 0;
        gradeId = in.readString();
        groupId = in.readString();
        sectionId = in.readString();
        groupName = in.readString();
        commType = in.readString();
        status = in.readString();
        groupTypes = in.readString();
        creationDate = in.readString();
        lastUpdatedDate = in.readString();
        groupImage = in.readString();
        inviteMessage = in.readString();
        // The bean's CREATOR has to be passed here because writeTypedList stores only a count
        // followed by each element or a null marker, with no class names.
        invitedConsumerIds = in.createTypedArrayList(InviteParticipantBean.CREATOR);
        // The bean's class loader lets Parcel resolve the class name that writeParcelable stored
        // and locate that class's CREATOR.
        fromConsumerId = in.readParcelable(InviteParticipantBean.class.getClassLoader());

    }

    /**
     * Android's Parcelable contract requires this field; the framework calls createFromParcel
     * whenever it unmarshals an invite.
     */
    public static final Creator<InviteParentParamsParceble> CREATOR = new Creator<InviteParentParamsParceble>() {
        @Override
        public InviteParentParamsParceble createFromParcel(Parcel in) {
            return new InviteParentParamsParceble(in);
        }

        @Override
        public InviteParentParamsParceble[] newArray(int size) {
            return new InviteParentParamsParceble[size];
        }
    };

    public int getCounter() {
        return counter;
    }

    /**
     * The field order here is the wire format shared with the Parcel constructor, and it differs
     * from declaration order. A new field must be inserted at the same position on both sides. The
     * flags are passed on to the nested sender.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(id);
        dest.writeString(schoolId);
        dest.writeString(schoolYear);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(gradeId);
        dest.writeString(groupId);
        dest.writeString(sectionId);
        dest.writeString(groupName);
        dest.writeString(commType);
        dest.writeString(status);
        dest.writeString(groupTypes);
        dest.writeString(creationDate);
        dest.writeString(lastUpdatedDate);
        dest.writeString(groupImage);
        dest.writeString(inviteMessage);
        dest.writeTypedList(invitedConsumerIds);
        dest.writeParcelable(fromConsumerId,i);

    }

    /**
     * Returns 0 since neither this object nor its nested participants carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
