// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

/** Underline on or off (HTML &lt;u&gt;). */
public class ARE_ToolItem_Underline extends ARE_ToolItem_CharacterStyle {

    @Override
    protected CharSequence getLabel() {
        return "U";
    }

    @Override
    protected Object newSpan() {
        return new UnderlineSpan();
    }

    @Override
    protected boolean isSameStyle(Object span) {
        return span instanceof UnderlineSpan;
    }
}
