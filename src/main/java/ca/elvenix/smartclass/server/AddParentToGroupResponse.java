/*
 * Server reply to adding parents to a group, echoing the request shape as result beside status,
 * message and an auth token with its expiry.
 */
package ca.elvenix.smartclass.server;

import lombok.Data;

@Data
public class AddParentToGroupResponse {
    private String message;
    private boolean status;
    private String authToken;
    private AddParentToGroupParamas result;
    private String authTokenExpires;
}
