// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.chinalwb.are.AREditText;

/**
 * Asks for an address and links the selected text to it (HTML &lt;a href&gt;); with nothing
 * selected it inserts the address itself as a link.
 */
public class ARE_ToolItem_Link extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "Link";
    }

    @Override
    protected void apply(AREditText editText) {
        int start = selectionStart(editText);
        int end = selectionEnd(editText);
        askUrl(editText, "Link", url -> {
            Editable text = editText.getText();
            int linkEnd = end;
            if (start == end) {
                text.insert(start, url);
                linkEnd = start + url.length();
            }
            for (URLSpan old : text.getSpans(start, linkEnd, URLSpan.class)) {
                text.removeSpan(old);
            }
            text.setSpan(new URLSpan(url), start, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
    }
}
