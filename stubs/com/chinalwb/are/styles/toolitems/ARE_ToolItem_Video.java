// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.chinalwb.are.AREditText;

/** Asks for a video address and inserts it at the cursor as a link to the video. */
public class ARE_ToolItem_Video extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "Video";
    }

    @Override
    protected void apply(AREditText editText) {
        int start = selectionStart(editText);
        int end = selectionEnd(editText);
        askUrl(editText, "Video", url -> {
            Editable text = editText.getText();
            text.replace(start, end, url);
            text.setSpan(new URLSpan(url), start, start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
    }
}
