/*
 * Holds one photo album's reply: status, message and auth fields, and a result with the album's
 * school, year, grade, class, text and files.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.List;

import lombok.Data;

@Data
public class GetPhotosOfAlbumList {

    private String message;
    private boolean status;
    /**
     * Typed Object, like the expiry field, so callers must cast it to use it.
     */
    private Object authToken;
    private ResultBean result;
    private Object authTokenExpires;

    @Data
    public static class ResultBean {

        private String albumId;
        private String schoolId;
        private String schoolYear;
        private String gradeId;
        private String classId;
        private String title;
        private String description;
        private Object updatedBy;
        private List<FilesBean> files;

    }
}
