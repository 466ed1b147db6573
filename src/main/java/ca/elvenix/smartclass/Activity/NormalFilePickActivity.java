package ca.elvenix.smartclass.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ca.elvenix.smartclass.AllHelperForFilePicker.NormalFile;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the files on the device storage whose names end with one of the "Suffix" extras and lets
 * the user tick up to "MaxNumber" of them. Done returns the ticked files as a list of NormalFile
 * under "ResultPickFILE" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class NormalFilePickActivity extends AppCompatActivity {
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String SUFFIX = "Suffix";
    public static final String RESULT_PICK_FILE = "ResultPickFILE";
    private static final int REQUEST_STORAGE = 512;

    private ListView lvFiles;
    private TextView txtEmpty;
    private final ArrayList<NormalFile> files = new ArrayList<>();
    private int maxNumber;
    private String[] suffixes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_file_pick);
        lvFiles = findViewById(R.id.lv_files);
        txtEmpty = findViewById(R.id.txt_empty);
        Button btnDone = findViewById(R.id.btn_done);

        maxNumber = getIntent().getIntExtra(MAX_NUMBER, 1);
        suffixes = getIntent().getStringArrayExtra(SUFFIX);
        if (suffixes == null) {
            suffixes = new String[0];
        }

        lvFiles.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lvFiles.isItemChecked(position) && lvFiles.getCheckedItemCount() > maxNumber) {
                    lvFiles.setItemChecked(position, false);
                    Utility.showToast(NormalFilePickActivity.this, getString(R.string.max_files_selected, maxNumber));
                }
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPickedFiles();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFiles();
            } else {
                txtEmpty.setText(getString(R.string.permission_denied));
                txtEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the storage index off the main thread, newest first, then fills the list.
     */
    private void loadFiles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<NormalFile> found = queryFiles();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        showFiles(found);
                    }
                });
            }
        }).start();
    }

    private ArrayList<NormalFile> queryFiles() {
        ArrayList<NormalFile> found = new ArrayList<>();
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                null, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return found;
        }
        try {
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                if (path != null && hasWantedSuffix(path)) {
                    NormalFile file = new NormalFile();
                    file.setPath(path);
                    file.setName(path.substring(path.lastIndexOf('/') + 1));
                    found.add(file);
                }
            }
        } finally {
            cursor.close();
        }
        return found;
    }

    /**
     * The callers give suffixes with or without the dot and in mixed case, so both sides are
     * compared in lower case.
     */
    private boolean hasWantedSuffix(String path) {
        if (suffixes.length == 0) {
            return true;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (suffix != null && !suffix.isEmpty() && lower.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void showFiles(ArrayList<NormalFile> found) {
        files.clear();
        files.addAll(found);
        ArrayList<String> names = new ArrayList<>();
        for (NormalFile file : files) {
            names.add(file.getName());
        }
        lvFiles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        if (files.isEmpty()) {
            txtEmpty.setText(getString(R.string.no_data));
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.GONE);
        }
    }

    private void returnPickedFiles() {
        ArrayList<NormalFile> picked = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (lvFiles.isItemChecked(i)) {
                picked.add(files.get(i));
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_PICK_FILE, picked);
        setResult(RESULT_OK, data);
        finish();
    }
}
