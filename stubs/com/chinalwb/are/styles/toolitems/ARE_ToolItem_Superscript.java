// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SuperscriptSpan;

/** Superscript on or off (HTML &lt;sup&gt;). */
public class ARE_ToolItem_Superscript extends ARE_ToolItem_CharacterStyle {

    @Override
    protected CharSequence getLabel() {
        return "x²";
    }

    @Override
    protected Object newSpan() {
        return new SuperscriptSpan();
    }

    @Override
    protected boolean isSameStyle(Object span) {
        return span instanceof SuperscriptSpan;
    }
}
