// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;

import com.chinalwb.are.AREditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbers the selected lines "1. ", "2. " and so on, or removes the numbers when every selected
 * line already has one. The numbers are plain text.
 */
public class ARE_ToolItem_ListNumber extends ARE_ToolItem_Base {

    @Override
    protected CharSequence getLabel() {
        return "1.";
    }

    @Override
    protected void apply(AREditText editText) {
        Editable text = editText.getText();
        int start = paragraphStart(editText);
        int end = paragraphEnd(editText);
        List<Integer> lineStarts = new ArrayList<>();
        lineStarts.add(start);
        for (int i = start; i < end; i++) {
            if (text.charAt(i) == '\n') {
                lineStarts.add(i + 1);
            }
        }
        boolean allNumbered = true;
        for (int lineStart : lineStarts) {
            allNumbered &= numberLength(text, lineStart) > 0;
        }
        // From the last line back, so the earlier line starts stay valid.
        for (int i = lineStarts.size() - 1; i >= 0; i--) {
            int lineStart = lineStarts.get(i);
            String number = allNumbered ? "" : (i + 1) + ". ";
            text.replace(lineStart, lineStart + numberLength(text, lineStart), number);
        }
    }

    /** Length of a "12. " prefix at position, or 0 when there is none. */
    private static int numberLength(CharSequence text, int position) {
        int i = position;
        while (i < text.length() && Character.isDigit(text.charAt(i))) {
            i++;
        }
        boolean prefix = i > position && i + 1 < text.length() && text.charAt(i) == '.' && text.charAt(i + 1) == ' ';
        return prefix ? i + 2 - position : 0;
    }
}
