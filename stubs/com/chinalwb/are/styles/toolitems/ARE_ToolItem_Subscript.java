// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.style.SubscriptSpan;

/** Subscript on or off (HTML &lt;sub&gt;). */
public class ARE_ToolItem_Subscript extends ARE_ToolItem_CharacterStyle {

    @Override
    protected CharSequence getLabel() {
        return "x₂";
    }

    @Override
    protected Object newSpan() {
        return new SubscriptSpan();
    }

    @Override
    protected boolean isSameStyle(Object span) {
        return span instanceof SubscriptSpan;
    }
}
