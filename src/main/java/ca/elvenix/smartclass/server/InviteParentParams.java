/*
 * Serializable bean of group, school, message and participant fields, whose getters, setters,
 * equals, hashCode and toString come from Lombok @Data.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InviteParentParams implements Serializable {
    private String commType;
    private String creationDate;
    private String gradeId;
    private String groupId;
    private String groupImage;
    private String groupName;
    private String groupTypes;
    private String id;
    /**
     * Lombok names this boolean's accessors isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String inviteMessage;
    private String messageLastUpdatedDate;
    private String status;
    public List<ParticipantBean> invitedConsumerIds;
    public ParticipantBean fromConsumerId;
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds 0; Lombok also
     * leaves it out of equals and hashCode.
     */
    private transient int counter = 0;

    private String lastMessage;
    ParticipantBean lastMessageConsumerId;
    private String lastMessageUpdatedDate;

}
