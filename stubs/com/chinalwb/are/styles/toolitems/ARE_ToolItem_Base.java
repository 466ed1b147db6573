// Stand-in for the unserved rich-text editor library AREditor (artifact com.github.chinalwb:are):
// only the members this app calls.
package com.chinalwb.are.styles.toolitems;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chinalwb.are.AREditText;

/**
 * One toolbar button: a text label that, when tapped, applies the item's edit to the editor's
 * selection. Subclasses give the label and the edit; this class holds the helpers they share.
 */
public abstract class ARE_ToolItem_Base {

    private AREditText editText;

    /** The button's text. */
    protected abstract CharSequence getLabel();

    /** Changes the editor's text; called only while the editor is enabled. */
    protected abstract void apply(AREditText editText);

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    /** Builds the button shown in the toolbar. */
    public View getView(Context context) {
        TextView button = new TextView(context);
        button.setText(getLabel());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        TypedValue ripple = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        button.setBackgroundResource(ripple.resourceId);
        button.setOnClickListener(v -> {
            if (editText != null && editText.isEnabled()) {
                apply(editText);
            }
        });
        return button;
    }

    /** Selection start, or the end of the text when there is no selection. */
    protected static int selectionStart(AREditText editText) {
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        return start < 0 ? editText.getText().length() : start;
    }

    /** Selection end, or the end of the text when there is no selection. */
    protected static int selectionEnd(AREditText editText) {
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        return end < 0 ? editText.getText().length() : end;
    }

    /** Start of the first line the selection touches. */
    protected static int paragraphStart(AREditText editText) {
        Editable text = editText.getText();
        int start = selectionStart(editText);
        while (start > 0 && text.charAt(start - 1) != '\n') {
            start--;
        }
        return start;
    }

    /** End of the last line the selection touches, before its line break. */
    protected static int paragraphEnd(AREditText editText) {
        Editable text = editText.getText();
        int end = selectionEnd(editText);
        while (end < text.length() && text.charAt(end) != '\n') {
            end++;
        }
        return end;
    }

    /**
     * Removes the paragraph style of this type from the selected lines when they have it, and
     * sets a new one on them otherwise.
     */
    protected static void toggleParagraphSpan(AREditText editText, Class<?> type, Object newSpan) {
        Editable text = editText.getText();
        int start = paragraphStart(editText);
        int end = paragraphEnd(editText);
        Object[] existing = text.getSpans(start, end, type);
        if (existing.length > 0) {
            for (Object span : existing) {
                text.removeSpan(span);
            }
        } else {
            text.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Gives the selected lines the alignment, replacing any they had; null returns them to the
     * default, start-aligned layout.
     */
    protected static void align(AREditText editText, Layout.Alignment alignment) {
        Editable text = editText.getText();
        int start = paragraphStart(editText);
        int end = paragraphEnd(editText);
        for (AlignmentSpan span : text.getSpans(start, end, AlignmentSpan.class)) {
            text.removeSpan(span);
        }
        if (alignment != null) {
            text.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /** Receives the address typed into askUrl's dialog. */
    protected interface UrlListener {
        void onUrl(String url);
    }

    /** Asks for a web address and passes it, trimmed and not empty, to listener. */
    protected static void askUrl(AREditText editText, String title, UrlListener listener) {
        EditText input = new EditText(editText.getContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setHint("https://");
        new AlertDialog.Builder(editText.getContext())
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String url = input.getText().toString().trim();
                    if (!url.isEmpty()) {
                        listener.onUrl(url);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
