/*
 * Serializable bean for an invitation's group, school, message and participant fields; Lombok's
 * @Data generates getters, setters, equals, hashCode and toString.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InviteSingleStudentParams implements Serializable {

    private String commType;
    private String creationDate; 
    private String gradeId;
    private String groupId;
    private String groupImage;
    private String groupName;
    private String groupTypes;
    private String id;
    /**
     * Lombok names these accessors isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String schoolId;
    private String schoolYear;
    private String sectionId;
    private String inviteMessage;
    private String messageLastUpdatedDate;
    private String status;
    public List<ParticipantBean> invitedConsumerIds;
    public  ParticipantBean fromConsumerId;
    /**
     * Transient: Java serialization skips it, Lombok's equals and hashCode ignore it, and it reads
     * 0 after deserialization.
     */
    private transient int counter=0;

    private String lastMessage; 
    ParticipantBean LastMessageConsumerId;
    private String lastMessageUpdatedDate;

}
