package ca.elvenix.smartclass.server;

/**
 * Answer of AppApi.updateGroupInfo: the same envelope as the member changes of a group.
 */
public class UpdateGroupInfo extends AddParentToGroupResponse {
}
