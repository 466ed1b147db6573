/*
 * Holds the reply to an update of one event: a text message, a status flag, two token strings and
 * one nested record that describes the event. Lombok's @Data supplies the accessors for both
 * classes. equals and hashCode are written out by hand so that each class compares and hashes
 * every non-transient field in a fixed order, with null-safe checks on object fields. The nested
 * record also carries transient fields that take no part in equality, hashing or Java
 * serialization, so they can change without changing whether two records are equal. Both classes
 * implement Serializable, and the nested record's attachment and recipient lists start out empty
 * rather than null.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UpdateSingleEventResponse implements Serializable {

    /**
     * Returns true for this class and any subclass. equals calls it on the other object, so a
     * subclass that overrides it to require its own type refuses equality from both sides and
     * keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UpdateSingleEventResponse;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so null and unrelated types return false instead of
        // throwing on the cast below.
        if (!(o instanceof UpdateSingleEventResponse)) return false;
        final UpdateSingleEventResponse other = (UpdateSingleEventResponse) o;
        // Asks the other object, not this one, whether it accepts the comparison; this is the
        // check that a narrower subclass can veto.
        if (!other.canEqual(this)) return false;
        final Object this$message = getMessage();
        final Object other$message = other.getMessage();
        // Null-safe test used for every object field: two nulls match, null against non-null does
        // not, and otherwise String.equals decides, which is case-sensitive.
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        // Primitive boolean, compared directly with no null case.
        if (isStatus() != other.isStatus()) return false;
        final Object this$authToken = getAuthToken();
        final Object other$authToken = other.getAuthToken();
        if (this$authToken == null ? other$authToken != null : !this$authToken.equals(other$authToken)) return false;
        final Object this$authTokenExpires = getAuthTokenExpires();
        final Object other$authTokenExpires = other.getAuthTokenExpires();
        if (this$authTokenExpires == null ? other$authTokenExpires != null : !this$authTokenExpires.equals(other$authTokenExpires)) return false;
        // Delegates to ResultBean.equals, so the nested record's non-transient fields decide this
        // field; two responses that both have a null result match here.
        final Object this$result = getResult();
        final Object other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        // Reached only when all five fields matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 before adding the next field, so the hash
        // depends on field order as well as values.
        final int PRIME = 59;
        int result = 1;
        final Object this$message = getMessage();
        // A null field contributes 43 instead of calling hashCode on it.
        result = result * PRIME + (this$message == null ? 43 : this$message.hashCode());
        // true contributes 79 and false 97. hashCode reads the same fields that equals compares,
        // so equal objects always get equal hashes.
        result = result * PRIME + (isStatus() ? 79 : 97);
        final Object this$authToken = getAuthToken();
        result = result * PRIME + (this$authToken == null ? 43 : this$authToken.hashCode());
        final Object this$authTokenExpires = getAuthTokenExpires();
        result = result * PRIME + (this$authTokenExpires == null ? 43 : this$authTokenExpires.hashCode());
        final Object this$result = getResult();
        result = result * PRIME + (this$result == null ? 43 : this$result.hashCode());
        // Example with every object field null and status false: 1 becomes 102, then 6115, 360828,
        // 21288895 and finally 1256044848.
        return result;
    }

    /**
     * These five fields are the ones equals and hashCode read; none is checked or validated when
     * set.
     */
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    /**
     * May be null; equals and hashCode both handle that case.
     */
    private ResultBean result;

    /**
     * Static nested class, so it can be built without an outer response. Dates, times and
     * identifiers are plain Strings, so this class neither parses them nor checks their format,
     * and any ordering of them would be textual.
     */
    @Data
    public static class ResultBean implements Serializable {

        private String channelType;
        private String createdBy;
        private String createdOn;
        private String eventNotificationEndDate;
        private String eventNotificationEndTime;
        private String eventNotificationStartTime;
        private String gradeId;
        private String id;
        /**
         * For a boolean field named with an "is" prefix, Lombok drops the prefix: the getter is
         * isDeleted() and the setter is setDeleted(). equals and hashCode call that getter.
         */
        private boolean isDeleted;
        private String repeatEventId;
        private String schoolId;
        private String schoolYear;
        private String sectionId;
        private String staffEmailId;
        private String staffId;
        private String staffFirstName;
        private String staffLastName;
        private String staffProfilePic;
        private String timePeriod;
        private String updatedBy;
        private String updatedOn;
        private String eventNotificationShortMessage;
        private String eventNotificationType;
        private String eventNotificationLongMessage;
        private String eventNotificationStartDate;
        private String eventPassCode;
        private String eventStatus;
        private String classScheduleId;
        private String eventSubType;
        private String geoLocation;
        /**
         * Primitive flag that defaults to false; it is compared directly in equals.
         */
        private boolean mandatory;
        private String phoneNumber;
        private String simpleEventId;
        private String webUri;
        /**
         * Starts as an empty list, so a new instance returns an empty list rather than null. The
         * setter can still store null, and equals and hashCode handle that.
         */
        private List<FilesBean> files = new ArrayList<>();
        /**
         * Order matters for equality under List.equals: a list of "a" then "b" does not equal a
         * list of "b" then "a".
         */
        private List<String> toIds = new ArrayList<String>();

        /**
         * Same symmetry hook as the outer class; equals calls it on the other record.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResultBean;
        }

        /**
         * Compares fields in an order that differs from their declaration: files comes after the
         * start time and toIds after timePeriod. The order only affects which mismatch ends the
         * check first. Transient fields are skipped, so two records that differ only in isExpanded
         * or readCount are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResultBean)) return false;
            final ResultBean other = (ResultBean) o;
            // The other record must accept this one through its canEqual before any field is read.
            if (!other.canEqual(this)) return false;
            final Object $channelType = getChannelType();
            final Object other$channelType = other.getChannelType();
            if ($channelType == null ? other$channelType != null : !$channelType.equals(other$channelType)) return false;
            final Object $createdBy = getCreatedBy();
            final Object other$createdBy = other.getCreatedBy();
            if ($createdBy == null ? other$createdBy != null : !$createdBy.equals(other$createdBy)) return false;
            final Object $createdOn = getCreatedOn();
            final Object other$createdOn = other.getCreatedOn();
            if ($createdOn == null ? other$createdOn != null : !$createdOn.equals(other$createdOn)) return false;
            final Object $eventNotificationEndDate = getEventNotificationEndDate();
            final Object other$eventNotificationEndDate = other.getEventNotificationEndDate();
            if ($eventNotificationEndDate == null ? other$eventNotificationEndDate != null : !$eventNotificationEndDate.equals(other$eventNotificationEndDate)) return false;
            final Object $eventNotificationEndTime = getEventNotificationEndTime();
            final Object other$eventNotificationEndTime = other.getEventNotificationEndTime();
            if ($eventNotificationEndTime == null ? other$eventNotificationEndTime != null : !$eventNotificationEndTime.equals(other$eventNotificationEndTime)) return false;
            final Object $eventNotificationStartTime = getEventNotificationStartTime();
            final Object other$eventNotificationStartTime = other.getEventNotificationStartTime();
            if ($eventNotificationStartTime == null ? other$eventNotificationStartTime != null : !$eventNotificationStartTime.equals(other$eventNotificationStartTime)) return false;
            // List.equals requires the same size and element-wise equals in order, so this result
            // rests on the element class's own equals.
            final Object $files = getFiles();
            final Object other$files = other.getFiles();
            if ($files == null ? other$files != null : !$files.equals(other$files)) return false;
            final Object $gradeId = getGradeId();
            final Object other$gradeId = other.getGradeId();
            if ($gradeId == null ? other$gradeId != null : !$gradeId.equals(other$gradeId)) return false;
            final Object $id = getId();
            final Object other$id = other.getId();
            if ($id == null ? other$id != null : !$id.equals(other$id)) return false;
            // Uses Lombok's prefix-stripped getter for the isDeleted field.
            if (isDeleted() != other.isDeleted()) return false;
            final Object $repeatEventId = getRepeatEventId();
            final Object other$repeatEventId = other.getRepeatEventId();
            if ($repeatEventId == null ? other$repeatEventId != null : !$repeatEventId.equals(other$repeatEventId)) return false;
            final Object $schoolId = getSchoolId();
            final Object other$schoolId = other.getSchoolId();
            if ($schoolId == null ? other$schoolId != null : !$schoolId.equals(other$schoolId)) return false;
            final Object $schoolYear = getSchoolYear();
            final Object other$schoolYear = other.getSchoolYear();
            if ($schoolYear == null ? other$schoolYear != null : !$schoolYear.equals(other$schoolYear)) return false;
            final Object $sectionId = getSectionId();
            final Object other$sectionId = other.getSectionId();
            if ($sectionId == null ? other$sectionId != null : !$sectionId.equals(other$sectionId)) return false;
            final Object $staffEmailId = getStaffEmailId();
            final Object other$staffEmailId = other.getStaffEmailId();
            if ($staffEmailId == null ? other$staffEmailId != null : !$staffEmailId.equals(other$staffEmailId)) return false;
            final Object $staffId = getStaffId();
            final Object other$staffId = other.getStaffId();
            if ($staffId == null ? other$staffId != null : !$staffId.equals(other$staffId)) return false;
            final Object $staffFirstName = getStaffFirstName();
            final Object other$staffFirstName = other.getStaffFirstName();
            if ($staffFirstName == null ? other$staffFirstName != null : !$staffFirstName.equals(other$staffFirstName)) return false;
            final Object $staffLastName = getStaffLastName();
            final Object other$staffLastName = other.getStaffLastName();
            if ($staffLastName == null ? other$staffLastName != null : !$staffLastName.equals(other$staffLastName)) return false;
            final Object $staffProfilePic = getStaffProfilePic();
            final Object other$staffProfilePic = other.getStaffProfilePic();
            if ($staffProfilePic == null ? other$staffProfilePic != null : !$staffProfilePic.equals(other$staffProfilePic)) return false;
            final Object $timePeriod = getTimePeriod();
            final Object other$timePeriod = other.getTimePeriod();
            if ($timePeriod == null ? other$timePeriod != null : !$timePeriod.equals(other$timePeriod)) return false;
            final Object $toIds = getToIds();
            final Object other$toIds = other.getToIds();
            if ($toIds == null ? other$toIds != null : !$toIds.equals(other$toIds)) return false;
            final Object $updatedBy = getUpdatedBy();
            final Object other$updatedBy = other.getUpdatedBy();
            if ($updatedBy == null ? other$updatedBy != null : !$updatedBy.equals(other$updatedBy)) return false;
            final Object $updatedOn = getUpdatedOn();
            final Object other$updatedOn = other.getUpdatedOn();
            if ($updatedOn == null ? other$updatedOn != null : !$updatedOn.equals(other$updatedOn)) return false;
            final Object $eventNotificationShortMessage = getEventNotificationShortMessage();
            final Object other$eventNotificationShortMessage = other.getEventNotificationShortMessage();
            if ($eventNotificationShortMessage == null ? other$eventNotificationShortMessage != null : !$eventNotificationShortMessage.equals(other$eventNotificationShortMessage)) return false;
            final Object $eventNotificationType = getEventNotificationType();
            final Object other$eventNotificationType = other.getEventNotificationType();
            if ($eventNotificationType == null ? other$eventNotificationType != null : !$eventNotificationType.equals(other$eventNotificationType)) return false;
            final Object $eventNotificationLongMessage = getEventNotificationLongMessage();
            final Object other$eventNotificationLongMessage = other.getEventNotificationLongMessage();
            if ($eventNotificationLongMessage == null ? other$eventNotificationLongMessage != null : !$eventNotificationLongMessage.equals(other$eventNotificationLongMessage)) return false;
            final Object $eventNotificationStartDate = getEventNotificationStartDate();
            final Object other$eventNotificationStartDate = other.getEventNotificationStartDate();
            if ($eventNotificationStartDate == null ? other$eventNotificationStartDate != null : !$eventNotificationStartDate.equals(other$eventNotificationStartDate)) return false;
            final Object $eventPassCode = getEventPassCode();
            final Object other$eventPassCode = other.getEventPassCode();
            if ($eventPassCode == null ? other$eventPassCode != null : !$eventPassCode.equals(other$eventPassCode)) return false;
            final Object $eventStatus = getEventStatus();
            final Object other$eventStatus = other.getEventStatus();
            if ($eventStatus == null ? other$eventStatus != null : !$eventStatus.equals(other$eventStatus)) return false;
            final Object $classScheduleId = getClassScheduleId();
            final Object other$classScheduleId = other.getClassScheduleId();
            if ($classScheduleId == null ? other$classScheduleId != null : !$classScheduleId.equals(other$classScheduleId)) return false;
            final Object $eventSubType = getEventSubType();
            final Object other$eventSubType = other.getEventSubType();
            if ($eventSubType == null ? other$eventSubType != null : !$eventSubType.equals(other$eventSubType)) return false;
            final Object $geoLocation = getGeoLocation();
            final Object other$geoLocation = other.getGeoLocation();
            if ($geoLocation == null ? other$geoLocation != null : !$geoLocation.equals(other$geoLocation)) return false;
            // Second primitive field, compared directly with no null branch.
            if (isMandatory() != other.isMandatory()) return false;
            final Object $phoneNumber = getPhoneNumber();
            final Object other$phoneNumber = other.getPhoneNumber();
            if ($phoneNumber == null ? other$phoneNumber != null : !$phoneNumber.equals(other$phoneNumber)) return false;
            final Object $simpleEventId = getSimpleEventId();
            final Object other$simpleEventId = other.getSimpleEventId();
            if ($simpleEventId == null ? other$simpleEventId != null : !$simpleEventId.equals(other$simpleEventId)) return false;
            final Object $webUri = getWebUri();
            final Object other$webUri = other.getWebUri();
            if ($webUri == null ? other$webUri != null : !$webUri.equals(other$webUri)) return false;
            // Reached only when every non-transient field matched.
            return true;
        }

        /**
         * Hashes the same 36 non-transient fields that equals compares, so records that equals
         * treats as equal always get equal hashes, whatever their transient state.
         */
        @Override
        public int hashCode() {
            // With 36 multiply-and-add steps, the running value overflows int and wraps silently
            // under Java arithmetic. A negative hash is still valid.
            final int PRIME = 59;
            int result = 1;
            final Object $channelType = getChannelType();
            result = result * PRIME + ($channelType == null ? 43 : $channelType.hashCode());
            final Object $createdBy = getCreatedBy();
            result = result * PRIME + ($createdBy == null ? 43 : $createdBy.hashCode());
            final Object $createdOn = getCreatedOn();
            result = result * PRIME + ($createdOn == null ? 43 : $createdOn.hashCode());
            final Object $eventNotificationEndDate = getEventNotificationEndDate();
            result = result * PRIME + ($eventNotificationEndDate == null ? 43 : $eventNotificationEndDate.hashCode());
            final Object $eventNotificationEndTime = getEventNotificationEndTime();
            result = result * PRIME + ($eventNotificationEndTime == null ? 43 : $eventNotificationEndTime.hashCode());
            final Object $eventNotificationStartTime = getEventNotificationStartTime();
            result = result * PRIME + ($eventNotificationStartTime == null ? 43 : $eventNotificationStartTime.hashCode());
            final Object $files = getFiles();
            // An empty list hashes to 1 under List.hashCode, but null contributes 43. A null list
            // and an empty list therefore hash differently, just as equals treats them as unequal.
            result = result * PRIME + ($files == null ? 43 : $files.hashCode());
            final Object $gradeId = getGradeId();
            result = result * PRIME + ($gradeId == null ? 43 : $gradeId.hashCode());
            final Object $id = getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            // true adds 79 and false adds 97, the same scheme as the outer class.
            result = result * PRIME + (isDeleted() ? 79 : 97);
            final Object $repeatEventId = getRepeatEventId();
            result = result * PRIME + ($repeatEventId == null ? 43 : $repeatEventId.hashCode());
            final Object $schoolId = getSchoolId();
            result = result * PRIME + ($schoolId == null ? 43 : $schoolId.hashCode());
            final Object $schoolYear = getSchoolYear();
            result = result * PRIME + ($schoolYear == null ? 43 : $schoolYear.hashCode());
            final Object $sectionId = getSectionId();
            result = result * PRIME + ($sectionId == null ? 43 : $sectionId.hashCode());
            final Object $staffEmailId = getStaffEmailId();
            result = result * PRIME + ($staffEmailId == null ? 43 : $staffEmailId.hashCode());
            final Object $staffId = getStaffId();
            result = result * PRIME + ($staffId == null ? 43 : $staffId.hashCode());
            final Object $staffFirstName = getStaffFirstName();
            result = result * PRIME + ($staffFirstName == null ? 43 : $staffFirstName.hashCode());
            final Object $staffLastName = getStaffLastName();
            result = result * PRIME + ($staffLastName == null ? 43 : $staffLastName.hashCode());
            final Object $staffProfilePic = getStaffProfilePic();
            result = result * PRIME + ($staffProfilePic == null ? 43 : $staffProfilePic.hashCode());
            final Object $timePeriod = getTimePeriod();
            result = result * PRIME + ($timePeriod == null ? 43 : $timePeriod.hashCode());
            final Object $toIds = getToIds();
            result = result * PRIME + ($toIds == null ? 43 : $toIds.hashCode());
            final Object $updatedBy = getUpdatedBy();
            result = result * PRIME + ($updatedBy == null ? 43 : $updatedBy.hashCode());
            final Object $updatedOn = getUpdatedOn();
            result = result * PRIME + ($updatedOn == null ? 43 : $updatedOn.hashCode());
            final Object $eventNotificationShortMessage = getEventNotificationShortMessage();
            result = result * PRIME + ($eventNotificationShortMessage == null ? 43 : $eventNotificationShortMessage.hashCode());
            final Object $eventNotificationType = getEventNotificationType();
            result = result * PRIME + ($eventNotificationType == null ? 43 : $eventNotificationType.hashCode());
            final Object $eventNotificationLongMessage = getEventNotificationLongMessage();
            result = result * PRIME + ($eventNotificationLongMessage == null ? 43 : $eventNotificationLongMessage.hashCode());
            final Object $eventNotificationStartDate = getEventNotificationStartDate();
            result = result * PRIME + ($eventNotificationStartDate == null ? 43 : $eventNotificationStartDate.hashCode());
            final Object $eventPassCode = getEventPassCode();
            result = result * PRIME + ($eventPassCode == null ? 43 : $eventPassCode.hashCode());
            final Object $eventStatus = getEventStatus();
            result = result * PRIME + ($eventStatus == null ? 43 : $eventStatus.hashCode());
            final Object $classScheduleId = getClassScheduleId();
            result = result * PRIME + ($classScheduleId == null ? 43 : $classScheduleId.hashCode());
            final Object $eventSubType = getEventSubType();
            result = result * PRIME + ($eventSubType == null ? 43 : $eventSubType.hashCode());
            final Object $geoLocation = getGeoLocation();
            result = result * PRIME + ($geoLocation == null ? 43 : $geoLocation.hashCode());
            result = result * PRIME + (isMandatory() ? 79 : 97);
            final Object $phoneNumber = getPhoneNumber();
            result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
            final Object $simpleEventId = getSimpleEventId();
            result = result * PRIME + ($simpleEventId == null ? 43 : $simpleEventId.hashCode());
            final Object $webUri = getWebUri();
            result = result * PRIME + ($webUri == null ? 43 : $webUri.hashCode());
            // Wrapped value from the last step; it is never reduced or masked.
            return result;
        }


        /**
         * The transient fields are skipped by Java serialization, and a deserialized record comes
         * back with false, 0 or null rather than running these initializers. They are also left
         * out of equals and hashCode. Lombok still generates isExpanded() and setExpanded() for
         * this field.
         */
        private transient boolean isExpanded = false;
        /**
         * Starts at 0; no range is enforced for it here.
         */
        private transient int type = 0;

        /**
         * Null until set; not serialized and not compared.
         */
        private transient String month;

        /**
         * Held as a String, so nothing here treats it as a number or checks that it is one.
         */
        private transient String readCount;
        /**
         * This flag and isUpcomingEvent are set independently; nothing in this class stops both
         * from being true. Lombok names the accessors isTodaysEvent() and setTodaysEvent().
         */
        private transient boolean isTodaysEvent = false;
        /**
         * Same rules as the flag above: transient, defaults to false, and ignored by equality.
         */
        private transient boolean isUpcomingEvent = false;

    }

}
