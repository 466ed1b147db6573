/*
 * Holds a result list of file entries with status, message and auth token fields; Lombok generates
 * accessors.
 */
package ca.elvenix.smartclass.incidents.model;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.List;

import lombok.Data;

@Data
public class MultipleFileUpload {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private List<FilesBean> result;


}
