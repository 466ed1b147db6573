// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

/**
 * An EditText whose styled text is read and written as HTML with android.text.Html; the
 * formatting buttons of the toolbar given to setToolbar act on its selection.
 */
public class AREditText extends AppCompatEditText {

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Connects the toolbar's buttons to this editor. */
    public void setToolbar(IARE_Toolbar toolbar) {
        toolbar.setEditText(this);
    }

    /** The text with its styles as HTML, one paragraph element per line. */
    public String getHtml() {
        SpannableStringBuilder text = new SpannableStringBuilder(getText() == null ? "" : getText());
        // The keyboard's underline of the word being typed is not part of the content.
        BaseInputConnection.removeComposingSpans(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
        }
        return Html.toHtml(text);
    }

    /** Replaces the text with the given HTML rendered as styled text; null clears it. */
    public void fromHtml(String html) {
        Spanned spanned;
        if (html == null) {
            spanned = new SpannableStringBuilder();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(html);
        }
        // Html closes the last paragraph with line breaks; dropping them keeps a
        // getHtml/fromHtml round trip from growing the text.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        text.delete(end, text.length());
        setText(text);
    }
}
