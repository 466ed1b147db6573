// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolbar;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Base;

/** A bar of formatting buttons that act on one AREditText. */
public interface IARE_Toolbar {

    /** Adds the item's button after the buttons added before. */
    void addToolbarItem(ARE_ToolItem_Base item);

    /** The editor the buttons act on; called by AREditText.setToolbar. */
    void setEditText(AREditText editText);
}
