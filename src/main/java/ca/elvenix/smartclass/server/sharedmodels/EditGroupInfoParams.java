package ca.elvenix.smartclass.server.sharedmodels;

import lombok.Data;

/**
 * Body of AppApi.updateGroupInfo. Nothing in the app builds it yet, so it has no fields.
 */
@Data
public class EditGroupInfoParams {
}
