/*
 * Holds one appointment's data as a Serializable Lombok bean. @Data generates accessors, equals,
 * hashCode and toString, and @NoArgsConstructor gives the empty constructor. Dates and times stay
 * as plain strings with no parsing or validation here.
 */
package ca.elvenix.smartclass.appointment.models;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AppointmentModel implements Serializable {
    private String appointmentEndDate;
    private String appointmentEndTime;
    private String appointmentPassCode;
    private String appointmentStartDate;
    private String appointmentStartTime;
    private String appointmentStatus;
    private String appointmentSubType;
    private String appointmentTitle;
    private String classId;
    private String createdBy;
    private String createdOn;
    private String geoLocation;
    private String gradeId;
    private String id;
    /**
     * For a boolean named isDeleted, Lombok generates isDeleted() and setDeleted() rather than
     * isIsDeleted().
     */
    private boolean isDeleted;
    private  boolean mandatory;
    private boolean override;
    private String phoneNumber;
    private String locationDetails;
    private String repeatId;
    private String schoolId;
    private String schoolYear;
    private String simpleAppointmentId;
    private String status;
    private String subjectName;
    private String timePeriod;
    private String updatedBy;
    private String updatedOn;
    private String webUri;
    private String dateAppointmentEndTime;
    private String dateAppointmentStartTime;
    /**
     * Package-private, yet Lombok still generates accessors for it; it starts as an empty list, so
     * a freshly built model has no null file list.
     */
    List<FilesBean> files=new ArrayList<>();
    ParticipantBean fromId;
    List<ParticipantBean> invitedIds=new ArrayList<>();
    /**
     * Transient fields are skipped by Java serialization and come back as defaults (0, null,
     * false) after deserialization.
     */
    private transient int type;
    private transient String month;
    private transient boolean editable;
    private transient boolean expanded;
    List<String> toStudentId = new ArrayList<>();
}
