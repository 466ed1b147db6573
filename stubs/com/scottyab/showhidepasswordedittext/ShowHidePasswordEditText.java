// Stand-in for the unserved library ShowHidePasswordEditText (artifact com.scottyab:showhidepasswordedittext):
// only the members this app calls.
package com.scottyab.showhidepasswordedittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A password field with an eye icon at its end; touching the icon switches the text between
 * hidden and shown, keeping the cursor where it was.
 */
public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        super(context);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPasswordVisible(false);
    }

    /** Shows the text in clear when visible is true, masked otherwise. */
    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        Drawable eye = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view).mutate();
        eye.setAlpha(visible ? 255 : 110);
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, eye, null);
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable eye = getCompoundDrawablesRelative()[2];
        if (eye != null && event.getAction() == MotionEvent.ACTION_UP && isOnEndIcon(event)) {
            setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnEndIcon(MotionEvent event) {
        // The end icon sits on the right, or on the left in a right-to-left layout.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return event.getX() <= getCompoundPaddingLeft();
        }
        return event.getX() >= getWidth() - getCompoundPaddingRight();
    }
}
