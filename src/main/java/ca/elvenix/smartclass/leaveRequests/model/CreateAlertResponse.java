/*
 * Serializable envelope for a reply that holds a message, a boolean status, an auth token with its
 * expiry string, and a single AlertsDetailsModel as its result. With no declared constructor, a
 * new instance has all references null and status false until the setters run. Equality, hashing
 * and toString are written by hand over all five fields and read them through the getters, so a
 * null field equals only another null.
 */
package ca.elvenix.smartclass.leaveRequests.model;

import java.io.Serializable;

public class CreateAlertResponse implements Serializable {

    private String message;

    private boolean status;

    private String authToken;

    /**
     * Holds a single alert rather than a list. equals defers to AlertsDetailsModel.equals, which
     * skips that model's transient view fields, so responses whose alerts differ only in expanded
     * state, month or readCount still compare equal.
     */
    private AlertsDetailsModel result;

    private String authTokenExpires;


    /**
     * equals calls this on the other object, so a subclass that overrides it to reject this type
     * keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CreateAlertResponse;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CreateAlertResponse)) return false;
        CreateAlertResponse other = (CreateAlertResponse) o;
        if (!other.canEqual(this)) return false;
        java.lang.Object this$message = this.getMessage();
        java.lang.Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        if (isStatus() != other.isStatus()) return false;
        java.lang.Object this$authToken = this.getAuthToken();
        java.lang.Object other$authToken = other.getAuthToken();
        if (this$authToken == null ? other$authToken != null : !this$authToken.equals(other$authToken)) return false;
        java.lang.Object this$result = this.getResult();
        java.lang.Object other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        java.lang.Object this$authTokenExpires = this.getAuthTokenExpires();
        java.lang.Object other$authTokenExpires = other.getAuthTokenExpires();
        if (this$authTokenExpires == null ? other$authTokenExpires != null : !this$authTokenExpires.equals(other$authTokenExpires))
            return false;
        return true;
    }

    /**
     * Starts at 1, then for each field multiplies by 59 and adds that field's hash, using 43 for
     * null and 79 or 97 for status true or false. With nothing set, this yields 102, 6115, 360828,
     * 21288895 and then 1256044848. The nested alert's hash is folded in, so changing that alert
     * after storing this response in a hash set changes the response's hash too.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        java.lang.Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        result = result * PRIME + (isStatus() ? 79 : 97);
        java.lang.Object $authToken = this.getAuthToken();
        result = result * PRIME + ($authToken == null ? 43 : $authToken.hashCode());
        java.lang.Object $result = this.getResult();
        result = result * PRIME + ($result == null ? 43 : $result.hashCode());
        java.lang.Object $authTokenExpires = this.getAuthTokenExpires();
        result = result * PRIME + ($authTokenExpires == null ? 43 : $authTokenExpires.hashCode());
        return result;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAuthTokenExpires(String authTokenExpires) {
        this.authTokenExpires = authTokenExpires;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(AlertsDetailsModel result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Embeds the nested alert's full toString, including its transient view fields, and prints the
     * auth token exactly as stored.
     */
    public java.lang.String toString() {
        return "CreateAlertResponse(message=" + this.getMessage() + ", status=" + this.isStatus() + ", authToken=" + this.getAuthToken() + ", result=" + this.getResult() + ", authTokenExpires=" + this.getAuthTokenExpires() + ")";
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isStatus() {
        return this.status;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public AlertsDetailsModel getResult() {
        return this.result;
    }

    public String getAuthTokenExpires() {
        return this.authTokenExpires;
    }
}
