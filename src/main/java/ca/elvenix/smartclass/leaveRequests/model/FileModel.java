package ca.elvenix.smartclass.leaveRequests.model;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

/**
 * A file picked on the device for a request (name and absolute path). It is the shared FilesBean
 * under the name the leave-request screens use.
 */
public class FileModel extends FilesBean {

    public FileModel(String fileName, String filePath) {
        super(fileName, filePath);
    }
}
