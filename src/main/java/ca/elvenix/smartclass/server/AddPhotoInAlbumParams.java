/*
 * Album photo payload carrying class, grade, school, year, title, description, attached files and
 * audit fields; Lombok supplies accessors and Serializable lets it ride in an Intent extra or
 * Bundle.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AddPhotoInAlbumParams implements Serializable {
    private String classId;
    private String description;
    private String gradeId;
    private String schoolId;
    private String schoolYear;
    private String title;
    private String updatedBy;
    private List<FilesBean> files;
    private String createdBy;
    private String createdOn;
    private String id;
    /**
     * For a boolean field with an is prefix Lombok drops the prefix, so the accessors are
     * isDeleted() and setDeleted().
     */
    private boolean isDeleted;
    private String updatedOn;
}
