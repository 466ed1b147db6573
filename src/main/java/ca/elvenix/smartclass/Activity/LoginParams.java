/*
 * Request body for login and forgot-password calls; Lombok generates the accessors.
 */
package ca.elvenix.smartclass.Activity;

import lombok.Data;

@Data
public class LoginParams {
    private String deviceTokenId;
    private String newPassword;
    private String password;
    private String userId;
}
