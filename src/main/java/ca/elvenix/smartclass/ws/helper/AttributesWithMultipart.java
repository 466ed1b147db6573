/*
 * Same shape as the upload attribute holder: a parameter list and a file list behind Lombok
 * accessors.
 */
package ca.elvenix.smartclass.ws.helper;

import ca.elvenix.smartclass.ws.model.MediaUploadAttribute;

import java.util.ArrayList;

import lombok.Data;

@Data
public class AttributesWithMultipart {
    /**
     * Both lists start empty, not null.
     */
    private ArrayList<MediaUploadAttribute> ArrListParam = new ArrayList<>();
    private ArrayList<MediaUploadAttribute> ArrListFile = new ArrayList<>();
}
