// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.chinalwb.are.AREditText;

/**
 * Asks for an image address and inserts the image at the cursor (HTML &lt;img src&gt;), shown in
 * the editor as a placeholder picture.
 */
public class ARE_ToolItem_Image extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "Image";
    }

    @Override
    protected void apply(AREditText editText) {
        int start = selectionStart(editText);
        int end = selectionEnd(editText);
        askUrl(editText, "Image", url -> {
            Drawable placeholder = ContextCompat.getDrawable(editText.getContext(), android.R.drawable.ic_menu_gallery);
            placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
            Editable text = editText.getText();
            // U+FFFC is the object replacement character that an image span draws over.
            text.replace(start, end, "\uFFFC");
            text.setSpan(new ImageSpan(placeholder, url), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
    }
}
