// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.AREditText;

/** Inserts a horizontal rule, drawn as a line of dashes on its own line, at the cursor. */
public class ARE_ToolItem_Hr extends ARE_ToolItem_Base {

    private static final String RULE = "\n——————————\n";

    @Override
    protected CharSequence getLabel() {
        return "—";
    }

    @Override
    protected void apply(AREditText editText) {
        editText.getText().replace(selectionStart(editText), selectionEnd(editText), RULE);
    }
}
