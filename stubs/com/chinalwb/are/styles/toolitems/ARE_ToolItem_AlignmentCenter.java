// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

import com.chinalwb.are.AREditText;

/** Centres the selected lines (HTML text-align:center). */
public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "Center";
    }

    @Override
    protected void apply(AREditText editText) {
        align(editText, Layout.Alignment.ALIGN_CENTER);
    }
}
