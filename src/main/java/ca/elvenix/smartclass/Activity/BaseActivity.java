/*
 * Keeps the fragment id constants shared with subclasses, asks for sensor landscape orientation on
 * devices below API 26, and manages one indeterminate loading dialog. showProgressDialog opens a
 * dialog only if none is visible, and hideProgressDialog closes it.
 */
package ca.elvenix.smartclass.Activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ca.elvenix.smartclass.R;

/**
 * Each fragment id has its own value, so a switch or equality test on these ids can tell them
 * apart.
 */
public class BaseActivity extends AppCompatActivity {
    public static final int FRAGMENT_ATTENDANCE = 1;
    public static final int FRAGMENT_HOMEWORK = 2;
    public static final int FRAGMENT_VIEW_RESPOND = 3;
    public static final int FRAGMENT_EVENTS = 4;
    public static final int FRAGMENT_ADD_SCHEDULE = 5;
    public static final int FRAGMENT_APPOINTMENT = 11;
    public static final int FRAGMENT_PRODUCT_LIST = 6;
    public static final int FRAGMENT_MOST_BOUGHT_PRODUCTS = 7;
    public static final int FRAGMENT_PRODUCT_CATEGORY_LIST = 8;
    public static final int FRAGMENT_SUBSCRIBED_STORES = 9;
    public static final int FRAGMENT_WATCH_LIST = 10;

    /**
     * Null until the first show. It keeps the last dialog after it closes, so showProgressDialog
     * checks isShowing before building a new one.
     */
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only below Android O (API 26). On O and later, no orientation is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

    }

    /**
     * Trimmed simple class name, so every instance of one class gets the same tag.
     */
    public String getFragmentTag(Class fragClass) {

        return fragClass.getSimpleName().trim();

    }

    public void hideProgressDialog() {
        if (pd != null && pd.isShowing()) pd.dismiss();
    }

    public void showProgressDialog() {
        // A new dialog is built when none exists or the last one is closed. A dialog that is
        // already visible is left as it is.
        if (pd != null) {
            if (!pd.isShowing()) {
                showProgress();
            }
        } else {
            showProgress();
        }
    }

    private void showProgress() {
        // Empty title, loading text from string resources, and true for an indeterminate spinner.
        pd = ProgressDialog.show(this, "", getResources().getString(R.string.msg_loading), true);
        pd.show();
    }
}
