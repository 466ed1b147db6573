package ca.elvenix.smartclass.fileselectoer;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.DocumentsUtil;
import ca.elvenix.smartclass.Utilities.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lets the user pick one or more documents with the system chooser and hands them back as local
 * files: each pick is copied into the app's cache folder, and the copies are returned under
 * "upload" as an ArrayList of File (not uploaded; the caller uploads them). Has no screen of its
 * own (a plain Activity, so a translucent theme can hide it); a cancelled chooser returns
 * RESULT_CANCELED.
 */
public class FileSelectionActivity extends Activity {

    public static final String UPLOAD = "upload";
    private static final int PICK_FILES = 85;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation opens the chooser; after a configuration change the pending
        // chooser result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, "Choose a file"), PICK_FILES);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILES) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                File file = copyToCache(clipData.getItemAt(i).getUri());
                if (file != null) files.add(file);
            }
        } else if (data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) files.add(file);
        }
        if (files.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_files), Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK, new Intent().putExtra(UPLOAD, files));
        }
        finish();
    }

    /**
     * Copies the document into the cache folder under its display name; returns null when the
     * name would leave that folder or the document cannot be read.
     */
    private File copyToCache(Uri uri) {
        if (uri == null) return null;
        String name = FileUtil.getFileName(this, uri);
        if (name == null || name.isEmpty()) {
            name = "file_" + System.currentTimeMillis();
        }
        File file = new File(getCacheDir(), new File(name).getName());
        try {
            if (!getCacheDir().getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                return null;
            }
            InputStream inputStream = getContentResolver().openInputStream(uri);
            if (inputStream == null) return null;
            DocumentsUtil.copyInputStreamToFile(inputStream, file);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        return file.exists() ? file : null;
    }
}
