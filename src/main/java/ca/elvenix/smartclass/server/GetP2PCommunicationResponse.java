/*
 * Holds a status reply carrying a list of saved peer-to-peer communication results.
 */
package ca.elvenix.smartclass.server;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetP2PCommunicationResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    /**
     * Starts empty rather than null.
     */
    List<SaveP2PCommResult> result = new ArrayList<>();

}
