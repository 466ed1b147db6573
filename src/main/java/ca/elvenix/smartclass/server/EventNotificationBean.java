/*
 * Holds one event notification (its timing, author, audience, message text and attachments) as a
 * serializable data object whose accessors, equals, hashCode and toString are generated by
 * Lombok's @Data.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class EventNotificationBean implements Serializable {
    private String channelType;
    private String createdBy;
    private String createdOn;
    private String eventNotificationEndDate;
    private String eventNotificationEndTime;
    private String eventNotificationStartTime;
    /**
     * Starts as an empty list so callers can add items without a null check, though the generated
     * setter can still replace it with null.
     */
    private List<FilesBean> files = new ArrayList<>();
    private String gradeId;
    private String id;
    /**
     * For this boolean Lombok generates isDeleted() and setDeleted(), dropping the "is" prefix in
     * the setter.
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
    private List<String> toIds = new ArrayList<>();
    private String updatedBy;
    private String updatedOn;

    private String eventNotificationShortMessage; // Short version of the event
    private String eventNotificationType;
    private String eventNotificationLongMessage ;// details description of the event
    private String eventNotificationStartDate; // Start Date
    private String eventPassCode; //  Event Pass Code
    private String eventStatus;
    private String classScheduleId; // Schedule ID
    private String eventSubType;
    private String geoLocation;
    private boolean mandatory;
    private boolean override;
    private String  phoneNumber;
    private String simpleEventId;
    private String webUri;
    // Client-side state, excluded from serialization, equals and hashCode
    private transient boolean isExpanded = false;
    private transient int type = 0;
    private transient String month;
    private transient String readCount;
    private transient boolean isTodaysEvent = false;
    private transient boolean isUpcomingEvent = false;

}
