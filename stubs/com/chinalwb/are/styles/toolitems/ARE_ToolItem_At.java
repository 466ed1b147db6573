// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

/** Inserts an @ at the cursor to start mentioning someone. */
public class ARE_ToolItem_At extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "@";
    }

    @Override
    protected void apply(AREditText editText) {
        editText.getText().replace(selectionStart(editText), selectionEnd(editText), "@");
    }
}
