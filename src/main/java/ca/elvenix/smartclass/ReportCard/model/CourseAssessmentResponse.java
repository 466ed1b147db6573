/*
 * Models a reply that carries a Boolean status, a message, an auth token with its expiry text, and
 * a list of assessments. It is a mutable bean. equals and hashCode cover all five fields in one
 * shared order, and toString prints all five.
 */
package ca.elvenix.smartclass.ReportCard.model;

import java.util.ArrayList;
import java.util.List;

public class CourseAssessmentResponse {
    private String authToken;
    private String authtokenExpires;
    private String message;
    /**
     * A Boolean object rather than a primitive, so it has three states. Null is distinct from
     * false in both equals and hashCode.
     */
    private Boolean status;
    /**
     * Starts as an empty list, so getResult on a new object is non-null until setResult passes
     * null.
     */
    private List<AssessmentBean> result = new ArrayList<>();

    /**
     * Lets a subclass that overrides this refuse equality with base instances. equals checks it on
     * the argument, so the refusal holds from both sides.
     */
    protected boolean canEqual(Object o) {
        return o instanceof CourseAssessmentResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CourseAssessmentResponse)) {
            return false;
        }
        CourseAssessmentResponse other = (CourseAssessmentResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String message = getMessage();
        String message2 = other.getMessage();
        if (message != null ? !message.equals(message2) : message2 != null) {
            return false;
        }
        Boolean status = getStatus();
        Boolean status2 = other.getStatus();
        if (status != null ? !status.equals(status2) : status2 != null) {
            return false;
        }
        String authToken = getAuthToken();
        String authToken2 = other.getAuthToken();
        if (authToken != null ? !authToken.equals(authToken2) : authToken2 != null) {
            return false;
        }
        List<AssessmentBean> result = getResult();
        List<AssessmentBean> result2 = other.getResult();
        // List.equals compares elements pairwise in order using AssessmentBean.equals, so the same
        // assessments in a different order are unequal.
        if (result != null ? !result.equals(result2) : result2 != null) {
            return false;
        }
        String authtokenExpires = getAuthtokenExpires();
        String authtokenExpires2 = other.getAuthtokenExpires();
        if (authtokenExpires != null ? !authtokenExpires.equals(authtokenExpires2) : authtokenExpires2 != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies by 59 per field and adds 43 for null, following the same field order as
        // equals.
        int result = 1;
        String message = getMessage();
        int result2 = (result * 59) + (message == null ? 43 : message.hashCode());
        Boolean status = getStatus();
        int result3 = (result2 * 59) + (status == null ? 43 : status.hashCode());
        String authToken = getAuthToken();
        int result4 = (result3 * 59) + (authToken == null ? 43 : authToken.hashCode());
        List<AssessmentBean> result5 = getResult();
        // A list's hash is built from each element's hashCode, so adding to, removing from or
        // editing the list changes this value.
        int result6 = (result4 * 59) + (result5 == null ? 43 : result5.hashCode());
        String authtokenExpires = getAuthtokenExpires();
        return (result6 * 59) + (authtokenExpires == null ? 43 : authtokenExpires.hashCode());
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAuthtokenExpires(String authtokenExpires) {
        this.authtokenExpires = authtokenExpires;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list object itself. Later changes the caller makes to it show up here.
     */
    public void setResult(List<AssessmentBean> result) {
        this.result = result;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override 
    public String toString() {
        return "CourseAssessmentResponse(message=" + getMessage() + ", status=" + getStatus() + ", authToken=" + getAuthToken() + ", result=" + getResult() + ", authtokenExpires=" + getAuthtokenExpires() + ")";
    }

    public String getMessage() {
        return this.message;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    /**
     * Returns the live list, not a copy. Adding through it changes this object's equality and
     * hash.
     */
    public List<AssessmentBean> getResult() {
        return this.result;
    }

    public String getAuthtokenExpires() {
        return this.authtokenExpires;
    }
}
