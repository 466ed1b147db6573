/*
 * Result of saving a person-to-person message, with sender, attachments and sequence number.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Data
public class SaveP2PCommResult implements Serializable{
    private String createdBy;
    private String createdOn;
    private String groupId;
    private String id;
    private String title;
    private String message;
    public ParticipantBean fromConsumerId;
    /**
     * Starts empty, so the getter never returns null unless the list is replaced.
     */
    List<FilesBean> files = new ArrayList<>();
    private int sequenceId;
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds false; Lombok names
     * its accessors isAttachment() and setAttachment().
     */
    private transient boolean isAttachment = false;
}
