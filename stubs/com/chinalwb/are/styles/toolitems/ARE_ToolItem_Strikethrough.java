// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.style.StrikethroughSpan;

/** Strike-through on or off (HTML &lt;strike&gt;). */
public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_CharacterStyle {

    @Override
    protected CharSequence getLabel() {
        return "S";
    }

    @Override
    protected Object newSpan() {
        return new StrikethroughSpan();
    }

    @Override
    protected boolean isSameStyle(Object span) {
        return span instanceof StrikethroughSpan;
    }
}
