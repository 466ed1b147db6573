// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.style.QuoteSpan;

import com.chinalwb.are.AREditText;

/** Makes the selected lines a quotation, or plain lines again (HTML &lt;blockquote&gt;). */
public class ARE_ToolItem_Quote extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "❝";
    }

    @Override
    protected void apply(AREditText editText) {
        toggleParagraphSpan(editText, QuoteSpan.class, new QuoteSpan());
    }
}
