// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

/** Returns the selected lines to the default left (start) alignment. */
public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "Left";
    }

    @Override
    protected void apply(AREditText editText) {
        align(editText, null);
    }
}
