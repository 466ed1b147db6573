/*
 * Builds storage paths, file names and readable size labels for downloaded files. createFilePath
 * resolves a SmartClass folder under external storage and creates it if absent; the other helpers
 * work only on the strings and numbers passed in and share no state.
 */
package ca.elvenix.smartclass.Utilities.handlers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

public class FileHandler {
    private File outputFile;
    private String PATH;
    private Context context;
    private File file;

    public FileHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns the folder whether or not mkdirs succeeds, so callers must not assume the directory
     * exists.
     */
    public File createFilePath() {
        PATH = Environment.getExternalStorageDirectory() + "/SmartClass/";
        file = new File(PATH);
        if (!file.exists()) {
            if (file.mkdirs()) {
                PATH = Environment.getExternalStorageDirectory() + "/SmartClass/";
            }
            file = new File(PATH);
        }


        return file;
    }

    public String createFileName(String file_name, String type) {
        return (file_name + '.' + type).trim();
    }

    public void setOutputFilePath(File outputFile) {
        this.outputFile = outputFile;
    }

    public File getOutputFilePath(File outputFile) {
        return this.outputFile;
    }

    /**
     * Example: "Math Notes/Week-1, v2" becomes "MathNotes_Week_1_v2", because spaces are removed
     * after the slash and comma have become underscores.
     */
    public String formatteString(String s) {

        s = s.replaceAll("/", "_");
        s = s.replaceAll(",", "_");
        s = s.replaceAll("\\s+", "");
        s = s.replaceAll("-", "_");
        s = s.trim();

        return s;
    }

    /**
     * Picks the largest unit whose value is above one. For example, 1536 becomes "1.50 KB", while
     * exactly 1024 is not above one KB and prints "1024.00 Bytes".
     */
    public String getFileSize(long file_size) {

        double file_size_double = file_size;
        double kilobytes = (file_size_double / 1024);
        double megabytes = (kilobytes / 1024);
        double gigabytes = (megabytes / 1024);
        double terabytes = gigabytes / 1024;

        DecimalFormat df = new DecimalFormat("0.00");

        if (terabytes > 1)
            return df.format(terabytes).concat(" TB");
        else if (gigabytes > 1)
            return df.format(gigabytes).concat(" GB");
        else if (megabytes > 1)
            return df.format(megabytes).concat(" MB");
        else if (kilobytes > 1)
            return df.format(kilobytes).concat(" KB");
        else return df.format(file_size).concat(" Bytes");


    }
}
