package ca.elvenix.smartclass.server;

import lombok.Data;

/**
 * The envelope every API response carries. Calls whose result the app ignores are typed with this
 * class (or a subclass that adds nothing), so status, message and the refreshed token are read the
 * same way everywhere.
 */
@Data
public class CommonResponse {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
}
