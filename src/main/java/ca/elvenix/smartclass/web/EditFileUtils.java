package ca.elvenix.smartclass.web;

import android.os.Environment;

import java.io.File;

/**
 * Output files for the image editor: each call names a new file in the same SmartClass folder
 * that FileHandler downloads into, so an edit never overwrites the downloaded original.
 */
public class EditFileUtils {
    private static final String FOLDER = "SmartClass";

    /**
     * Returns a not yet existing file "edit_<millis>.jpg"; the folder is created when missing,
     * and the file itself is left for the editor to write.
     */
    public static File genEditFile() {
        File folder = new File(Environment.getExternalStorageDirectory(), FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "edit_" + System.currentTimeMillis() + ".jpg");
        int copy = 1;
        while (file.exists()) {
            file = new File(folder, "edit_" + System.currentTimeMillis() + "_" + copy++ + ".jpg");
        }
        return file;
    }
}
