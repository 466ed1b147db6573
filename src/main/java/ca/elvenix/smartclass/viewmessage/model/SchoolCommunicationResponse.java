/*
 * Wraps a server reply carrying a list of school communications plus a message text and a status
 * flag, which callers read through the three getters below.
 */
package ca.elvenix.smartclass.viewmessage.model;

import java.io.Serializable;
import java.util.List;

public class SchoolCommunicationResponse implements Serializable {

    private Object authToken;
    private Object authTokenExpires;
    private List<SchoolCommunication> result;
    private String message;
    private boolean status;

    public List<SchoolCommunication> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
