/*
 * Serializable holder for a server reply, with a message, a status flag, an auth token and its
 * expiry string, and a list of InviteParentParams results. Getters and setters for every field are
 * written out. Lombok's @Data leaves those alone and supplies equals, hashCode and toString over
 * the five fields.
 */
package ca.elvenix.smartclass.teachergroupchat;

import ca.elvenix.smartclass.server.InviteParentParams;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CommunicationListResponse implements Serializable {
    private String message;
private boolean status;
private String authToken;

public void setAuthToken(String authToken) {
    this.authToken = authToken;
}

public void setAuthTokenExpires(String authTokenExpires) {
    this.authTokenExpires = authTokenExpires;
}

public void setMessage(String message) {
    this.message = message;
}

public void setResult(List<InviteParentParams> result) {
    this.result = result;
}

public void setStatus(boolean status) {
    this.status = status;
}

public String getMessage() {
    return message;
}

/**
 * A boolean field gets the is-prefixed getter form, so callers read the flag through isStatus
 * rather than getStatus.
 */
public boolean isStatus() {
    return status;
}

public String getAuthToken() {
    return authToken;
}

public String getAuthTokenExpires() {
    return authTokenExpires;
}

public List<InviteParentParams> getResult() {
    return result;
}

/**
 * Declared after the methods that use it; Java fields are visible across the whole class wherever
 * they appear.
 */
private String authTokenExpires;
    private List<InviteParentParams> result;
}
