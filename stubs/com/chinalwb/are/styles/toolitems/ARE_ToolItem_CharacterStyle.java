// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;

import com.chinalwb.are.AREditText;

/**
 * A button that switches one character style on the selection: off where part of the selection
 * has it, on otherwise. With no selection it switches the style for the text typed next.
 */
public abstract class ARE_ToolItem_CharacterStyle extends ARE_ToolItem_Base {

    /** A new span giving this style. */
    protected abstract Object newSpan();

    /** Whether span gives this style. */
    protected abstract boolean isSameStyle(Object span);

    @Override
    protected void apply(AREditText editText) {
        Editable text = editText.getText();
        int start = selectionStart(editText);
        int end = selectionEnd(editText);
        boolean found = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            boolean overlaps = start == end ? spanStart <= start && spanEnd >= start
                    : spanStart < end && spanEnd > start;
            boolean composing = (text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) != 0;
            if (!overlaps || composing || !isSameStyle(span)) {
                continue;
            }
            found = true;
            text.removeSpan(span);
            // The parts of the span outside the selection keep the style.
            if (spanStart < start) {
                text.setSpan(newSpan(), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (!found) {
            // An inclusive span at an empty selection grows over the text typed at the cursor.
            int flags = start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
            text.setSpan(newSpan(), start, end, flags);
        }
    }
}
