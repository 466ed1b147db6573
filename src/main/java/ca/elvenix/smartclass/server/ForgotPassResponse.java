/*
 * Carries a message, a status flag and auth token details; its result is typed as the ResultBean
 * nested in ImageUpload, not the one declared here.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.ImageUpload;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class ForgotPassResponse {
    private String message;
    private boolean status;
    private String authToken;
    private ImageUpload.ResultBean result;
    private String authTokenExpires;

    /**
     * Only a getter and setter for filepath are generated, so this nested bean has no Lombok
     * equals, hashCode or toString.
     */
    @Getter
    @Setter
    public static class ResultBean {

        private String filepath;
    }
}
