package ca.elvenix.smartclass.server;

import lombok.Data;

@Data
public class UpdateTokenResponse {
    private String message; //success or fail message
    private boolean status; //true or false

    private String authToken;
    /**
     * A boolean outcome, unlike the object results carried by other responses.
     */
    private boolean result;
    private String authTokenExpires; //auth token expiry time
}
