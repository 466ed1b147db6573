/*
 * Lombok @Data bean pairing an upload status flag and message with an auth token, its expiry
 * string and the resulting files.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.List;

import lombok.Data;

@Data
public class MultipleImageUpload {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<FilesBean> result;

}
