// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.style.BulletSpan;

import com.chinalwb.are.AREditText;

/** Makes the selected lines a bulleted list, or plain lines again (HTML &lt;ul&gt;&lt;li&gt;). */
public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "•";
    }

    @Override
    protected void apply(AREditText editText) {
        toggleParagraphSpan(editText, BulletSpan.class, new BulletSpan());
    }
}
