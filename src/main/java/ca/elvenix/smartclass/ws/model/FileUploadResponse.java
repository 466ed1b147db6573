/*
 * Models an upload reply: status, message, auth token and expiry, with the file path nested in
 * result.
 */
package ca.elvenix.smartclass.ws.model;

import lombok.Data;

@Data
public class FileUploadResponse {
    @Data
    public static class FileUploadBean {
        private String filepath;
    }

    private String message;
    private String status;
    private String authtoken;
    private FileUploadBean result;
    private String authtokenexpires;
}
