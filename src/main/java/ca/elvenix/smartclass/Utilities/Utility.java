/*
 * Static helpers shared by the screens: one progress dialog held in pd, snackbars, toasts and
 * message dialogs, the network check, the soft keyboard, date strings for requests and file
 * names, date pickers that write into a TextView, and the static map URL of the lead form.
 */
package ca.elvenix.smartclass.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ca.elvenix.smartclass.Constants.App_Constants;

import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utility {

    public static final String TAG = Utility.class.getSimpleName();

    /**
     * The one progress dialog shown through showProgress. Callers may set it to null before
     * showProgress; a dialog that belongs to another screen is dismissed and replaced anyway.
     */
    public static ProgressDialog pd = null;

    private static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String MAPS_KEY = "com.google.android.geo.API_KEY";

    /**
     * Shows a non-cancelable spinner with the message. A dialog already showing for the same
     * screen only gets the new message, so two calls in a row never stack two dialogs. Nothing is
     * shown for a finishing activity.
     */
    public static void showProgress(Context context, String message) {
        Activity activity = findActivity(context);
        if (context == null || (activity != null && activity.isFinishing())) {
            return;
        }
        if (pd != null && pd.isShowing() && findActivity(pd.getContext()) == activity) {
            pd.setMessage(message);
            return;
        }
        hideProgress();
        pd = new ProgressDialog(context);
        pd.setMessage(message);
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        try {
            pd.show();
        } catch (RuntimeException e) {
            // The window of a screen that is going away can no longer take a dialog.
            Log.e(TAG, "showProgress: " + e.getMessage());
            pd = null;
        }
    }

    /**
     * Dismisses the dialog from showProgress, if any, and forgets it. Safe to call any number of
     * times, also after the screen that showed it has gone.
     */
    public static void hideProgress() {
        if (pd != null) {
            try {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "hideProgress: " + e.getMessage());
            }
            pd = null;
        }
    }

    /**
     * Long snackbar on the screen that holds the view. When no snackbar can be attached (the view
     * is detached or the theme is not an AppCompat one) the message is shown as a toast instead.
     */
    public static void showSnackBar(View view, String message) {
        if (view == null) {
            return;
        }
        String text = message == null ? "" : message;
        try {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Like showSnackBar, but the bar takes the activity's colorPrimary (dark grey when the theme
     * has none) with white text, so it stands out as a hint rather than an error.
     */
    public static void showColorSnackBar(Activity activity, View view, String message) {
        if (view == null) {
            return;
        }
        String text = message == null ? "" : message;
        try {
            Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
            int background = Color.DKGRAY;
            if (activity != null) {
                TypedValue value = new TypedValue();
                if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)
                        && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                        && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    background = value.data;
                }
            }
            snackbar.getView().setBackgroundColor(background);
            snackbar.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (RuntimeException e) {
            Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dialog titled "Error" with the message and an OK button. It is posted on the UI thread, so
     * network and compression callbacks may call it directly; a finishing screen gets nothing.
     */
    public static void error(Context context, String message) {
        showDialog(context, "Error", TextUtils.isEmpty(message) ? App_Constants.NO_REPONSE : message);
    }

    /**
     * Dialog with the message and an OK button only, posted on the UI thread like error().
     */
    public static void alert(Activity activity, String message) {
        showDialog(activity, null, message == null ? "" : message);
    }

    /**
     * Tells the user that the device is offline, with the app's no-internet text.
     */
    public static void alertOffline(Activity activity) {
        showDialog(activity, "No Internet", App_Constants.NO_INTERNET);
    }

    /**
     * True when the active network is connected. The state of a Wi-Fi or mobile link that is not
     * the active one does not count.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hides the soft keyboard of the activity, whether a view has focus or not.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Starts the entry screen of a flow (login, home) as the root of a new task, so Back cannot
     * return to the screens before it. The caller finishes itself.
     */
    public static void launchEntryIntent(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * lock true disables the button and fades it to half alpha while a request runs; false gives
     * it back. Clickability is left to the caller.
     */
    public static void lockButton(Context context, View button, boolean lock) {
        if (button == null) {
            return;
        }
        button.setEnabled(!lock);
        button.setAlpha(lock ? 0.5f : 1f);
        if (lock && context != null) {
            // A submit is under way, so the keyboard is put away to uncover the progress dialog.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(button.getWindowToken(), 0);
            }
        }
    }

    /**
     * Now as yyyy-MM-dd'T'HH:mm:ss with ASCII digits, the server's createdOn/updatedOn format.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).format(new Date());
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getshortCurrentDate() {
        return new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date());
    }

    /**
     * The day 30 days before today as yyyy-MM-dd, the start of a "last month" window.
     */
    public static String get30shortDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        return new SimpleDateFormat(SERVER_DATE, Locale.US).format(calendar.getTime());
    }

    /**
     * Length of a start–end slot as a label, for example "09:50" and "10:05" give "15 min" and
     * "09:00" and "10:30" give "1 hr 30 min". Times may be HH:mm, HH:mm:ss or h:mm a; an end before
     * the start is taken as the next day. Unreadable times give "".
     */
    public static String getTimeDuration(String startTime, String endTime) {
        Date start = parseTime(startTime);
        Date end = parseTime(endTime);
        if (start == null || end == null) {
            return "";
        }
        long minutes = (end.getTime() - start.getTime()) / 60000L;
        if (minutes < 0) {
            minutes += 24 * 60;
        }
        long hours = minutes / 60;
        long rest = minutes % 60;
        if (hours == 0) {
            return rest + " min";
        }
        if (rest == 0) {
            return hours + " hr";
        }
        return hours + " hr " + rest + " min";
    }

    /**
     * Date picker that opens on the date shown in the TextView (today when the text does not
     * match the pattern) and writes the chosen day back in that pattern. With disablePastDates,
     * days before today cannot be picked.
     */
    public static void setDateTimeField(Activity activity, TextView textView, String pattern, boolean disablePastDates) {
        showDatePicker(activity, textView, pattern, Locale.getDefault(), disablePastDates ? System.currentTimeMillis() - 1000 : -1);
    }

    /**
     * Same as the four-argument form, but with disablePastDates the earliest day is the one that
     * holds minDate (epoch milliseconds).
     */
    public static void setDateTimeField(Activity activity, TextView textView, String pattern, boolean disablePastDates, long minDate) {
        showDatePicker(activity, textView, pattern, Locale.getDefault(), disablePastDates ? minDate : -1);
    }

    /**
     * Date picker from today on that writes the chosen day into the TextView as yyyy-MM-dd.
     */
    public static void selectedDate(Activity activity, TextView textView) {
        showDatePicker(activity, textView, SERVER_DATE, Locale.US, System.currentTimeMillis() - 1000);
    }

    /**
     * True when the field holds something other than blanks.
     */
    public static boolean isNotEmptyEditText(EditText editText) {
        return editText != null && editText.getText() != null
                && editText.getText().toString().trim().length() > 0;
    }

    /**
     * Static map image of width x height dp centred on the point with a marker, from the Google
     * Static Maps web service. The key is the manifest meta-data com.google.android.geo.API_KEY;
     * high-density screens get the double-scale image.
     */
    public static String MapImageUrl(int width, int height, double latitude, double longitude, Context context) {
        String point = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
        StringBuilder url = new StringBuilder("https://maps.googleapis.com/maps/api/staticmap?center=")
                .append(point)
                .append("&zoom=15&size=").append(width).append('x').append(height)
                .append("&maptype=roadmap&markers=color:red%7C").append(point);
        if (context != null) {
            if (context.getResources().getDisplayMetrics().density >= 2f) {
                url.append("&scale=2");
            }
            String key = mapsKey(context);
            if (!TextUtils.isEmpty(key)) {
                url.append("&key=").append(key);
            }
        }
        return url.toString();
    }

    /**
     * dp to pixels for the given display density, rounded to the nearest pixel.
     */
    public static int dpAsPixels(float scale, int dp) {
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The picker's own clamping keeps a shown date that lies before minDate at minDate. Month names
     * use the given locale, so the text reads back through DateFunction.ConvertDate.
     */
    private static void showDatePicker(Activity activity, final TextView textView, String pattern, Locale locale, long minDate) {
        if (activity == null || textView == null || activity.isFinishing()) {
            return;
        }
        final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        final Calendar calendar = Calendar.getInstance();
        try {
            Date shown = format.parse(textView.getText().toString());
            if (shown != null) {
                calendar.setTime(shown);
            }
        } catch (ParseException e) {
            // A label such as "Select date" opens the picker on today.
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                textView.setText(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate >= 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }

    private static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        String value = time.trim();
        String[] patterns = {"h:mm a", "HH:mm:ss", "HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(value.toUpperCase(Locale.US));
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static void showDialog(Context context, final String title, final String message) {
        final Activity activity = findActivity(context);
        if (activity == null) {
            if (context != null) {
                final Context toastContext = context;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, null);
                if (title != null) {
                    builder.setTitle(title);
                }
                builder.show();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String mapsKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(MAPS_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
