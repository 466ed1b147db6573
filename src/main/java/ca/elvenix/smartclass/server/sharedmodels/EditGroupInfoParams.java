package ca.elvenix.smartclass.server.sharedmodels;

import lombok.Data;

/**
 * Body of AppApi.updateGroupInfo: the group and its new name.
 */
@Data
public class EditGroupInfoParams {
    private String groupId;
    private String groupName;
}
