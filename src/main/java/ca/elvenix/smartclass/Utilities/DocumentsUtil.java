/*
 * Copies a picked document's stream into app storage.
 */
package ca.elvenix.smartclass.Utilities;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DocumentsUtil {

    /**
     * Writes the whole stream into the file, replacing what it held, and closes the stream. A null
     * stream leaves the file alone. Failures are printed, not thrown; a partly written file is
     * deleted so no truncated copy stays behind.
     */
    public static void copyInputStreamToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return;
        }
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(out);
            out = null;
            file.delete();
        } finally {
            closeQuietly(out);
            closeQuietly(inputStream);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
