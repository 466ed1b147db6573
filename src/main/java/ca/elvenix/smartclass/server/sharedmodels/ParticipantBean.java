package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * A person taking part in a conversation, group or appointment (sender or invitee): a student,
 * parent or staff member, told apart by profileType. Serializable because it travels inside
 * InviteParentParams, InviteSingleStudentParams and AppointmentModel extras.
 */
@Data
public class ParticipantBean implements Serializable {
    private String firstName;
    private String lastName;
    private String emailId;
    private String gradeId;
    private String classId;
    private String profileId;
    private String profilePic;
    private String profileType;
    private String status;
}
