/*
 * Groups upload attributes into a parameter list and a file list, with Lombok-generated accessors.
 */
package ca.elvenix.smartclass.ws.helper;

import ca.elvenix.smartclass.ws.model.MediaUploadAttribute;

import java.util.ArrayList;

import lombok.Data;

@Data
public class AttributesForUpload {
    /**
     * Both lists start empty rather than null.
     */
    private ArrayList<MediaUploadAttribute> ArrListParam = new ArrayList<>();
    private ArrayList<MediaUploadAttribute> ArrListFile = new ArrayList<>();
}
