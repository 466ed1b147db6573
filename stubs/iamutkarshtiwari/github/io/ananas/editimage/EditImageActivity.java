// Stand-in for the unserved image editor library ananas (artifact com.github.iamutkarshtiwari:Ananas):
// only the members this app calls.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A plain editor screen: shows the source image, can turn it by quarter turns when rotation was
 * asked for, and on Save writes it to the output path and returns that path as the result
 * (extra "output_path", with the original under "source_path").
 */
public class EditImageActivity extends Activity {

    private Bitmap image;
    private ImageView preview;
    private String outputPath;

    public static void start(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        outputPath = intent.getStringExtra(ImageEditorIntentBuilder.OUTPUT_PATH);
        if (intent.getBooleanExtra(ImageEditorIntentBuilder.FORCE_PORTRAIT, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (!intent.getBooleanExtra(ImageEditorIntentBuilder.ACTION_BAR_VISIBLE, true) && getActionBar() != null) {
            getActionBar().hide();
        }
        image = BitmapFactory.decodeFile(intent.getStringExtra(ImageEditorIntentBuilder.SOURCE_PATH));
        if (image == null) {
            Toast.makeText(this, "Cannot open image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // The library's editor shows the tools switched on through ImageEditorIntentBuilder (crop,
        // paint, text, filters and more) in its own layout. This stub builds only a preview, an
        // optional Rotate button and a Save button.
        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(image);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        if (intent.getBooleanExtra(ImageEditorIntentBuilder.ROTATE_ENABLED, false)) {
            buttons.addView(button("Rotate", v -> rotate()));
        }
        buttons.addView(button("Save", v -> save()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        return button;
    }

    private void rotate() {
        Matrix quarterTurn = new Matrix();
        quarterTurn.postRotate(90);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), quarterTurn, true);
        preview.setImageBitmap(image);
    }

    private void save() {
        if (outputPath == null) {
            Toast.makeText(this, "No output path given", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean png = outputPath.toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(outputPath)) {
            image.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Cannot save image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(ImageEditorIntentBuilder.SOURCE_PATH, getIntent().getStringExtra(ImageEditorIntentBuilder.SOURCE_PATH));
        result.putExtra(ImageEditorIntentBuilder.OUTPUT_PATH, outputPath);
        setResult(RESULT_OK, result);
        finish();
    }
}
