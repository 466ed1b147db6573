/*
 * Request body naming a group and the participants to add to it; Lombok @Data generates its
 * accessors.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.ParticipantBean;

import java.util.List;

import lombok.Data;

@Data
public class AddParentToGroupParamas {
    private String groupId;
    private List<ParticipantBean> toConsumerDetails;
}
