package ca.elvenix.smartclass.server.sharedmodels;

import java.io.File;
import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A file attached to a message, event, homework, album and so on. Lists of it travel between
 * screens as Serializable extras.
 */
@Data
@NoArgsConstructor
public class FilesBean implements Serializable {
    private String fileName;
    /**
     * Server-relative path; the app prefixes AppApi.BASE_URL to download it.
     */
    private String filePath;
    private String extension;
    /**
     * "image" or "video" in albums.
     */
    private String mediaType;
    private String thumbnailPath;
    private String createdOn;
    private String createdBy;
    private String schoolId;
    private String schoolYear;
    /**
     * For a boolean named isDeleted, Lombok generates isDeleted() and setDeleted().
     */
    private boolean isDeleted;

    /**
     * Screen state (album selection and edit mode); Lombok gives isSelected()/setSelected() and
     * isEditable()/setEditable().
     */
    private boolean isSelected;
    private boolean isEditable;
    /**
     * Where the file was saved on the device once downloaded. Transient, so it is never sent to
     * the server nor carried in a Serializable extra.
     */
    private transient File outputFile;

    public FilesBean(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
