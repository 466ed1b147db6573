package ca.elvenix.smartclass.ws.model;

import lombok.Data;

/**
 * A file attached to a legacy homework post: the path the upload returned.
 */
@Data
public class files {
    private String filePath;
}
