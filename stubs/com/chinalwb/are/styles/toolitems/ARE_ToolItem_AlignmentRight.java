// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

import com.chinalwb.are.AREditText;

/** Aligns the selected lines to the right (end) edge (HTML text-align:end). */
public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "Right";
    }

    @Override
    protected void apply(AREditText editText) {
        align(editText, Layout.Alignment.ALIGN_OPPOSITE);
    }
}
