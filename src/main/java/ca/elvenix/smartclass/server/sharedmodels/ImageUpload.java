package ca.elvenix.smartclass.server.sharedmodels;

import lombok.Data;

/**
 * Response of the single file upload.
 */
@Data
public class ImageUpload {
    private String message;
    private boolean status;
    private ResultBean result;

    /**
     * The uploaded file; the same record the multiple upload returns as a list (FilesBean).
     */
    public static class ResultBean extends FilesBean {
    }
}
