package ca.elvenix.smartclass.ws.model;

import lombok.Data;

/**
 * One part of a legacy multipart upload: the form field name and the path of the file sent in it.
 */
@Data
public class MediaUploadAttribute {
    private String paramName;
    private String fileName;
}
