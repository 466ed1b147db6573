// Stand-in for the unserved image editor library ananas (artifact com.github.iamutkarshtiwari:Ananas):
// only the members this app calls.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that opens EditImageActivity on a source image and names the file it writes.
 * The stand-in editor offers rotation only; the other tool switches are accepted and ignored.
 */
public class ImageEditorIntentBuilder {

    static final String SOURCE_PATH = "source_path";
    public static final String OUTPUT_PATH = "output_path";
    static final String ROTATE_ENABLED = "rotate_enabled";
    static final String FORCE_PORTRAIT = "force_portrait";
    static final String ACTION_BAR_VISIBLE = "action_bar_visible";

    private final Intent intent;

    public ImageEditorIntentBuilder(Context context, String sourcePath, String outputPath) {
        intent = new Intent(context, EditImageActivity.class);
        intent.putExtra(SOURCE_PATH, sourcePath);
        intent.putExtra(OUTPUT_PATH, outputPath);
    }

    public ImageEditorIntentBuilder withRotateFeature() {
        intent.putExtra(ROTATE_ENABLED, true);
        return this;
    }

    public ImageEditorIntentBuilder forcePortrait(boolean portrait) {
        intent.putExtra(FORCE_PORTRAIT, portrait);
        return this;
    }

    public ImageEditorIntentBuilder setSupportActionBarVisibility(boolean visible) {
        intent.putExtra(ACTION_BAR_VISIBLE, visible);
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withAddText() {
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withPaintFeature() {
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withCropFeature() {
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withBrightnessFeature() {
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withFilterFeature() {
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withSaturationFeature() {
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withBeautyFeature() {
        return this;
    }

    /** Not offered by the stand-in editor. */
    public ImageEditorIntentBuilder withStickerFeature() {
        return this;
    }

    /** Throws IllegalArgumentException when no source image was given. */
    public Intent build() {
        String source = intent.getStringExtra(SOURCE_PATH);
        if (source == null || source.isEmpty()) {
            throw new IllegalArgumentException("No source image path given");
        }
        return intent;
    }
}
