/*
 * Drives the app from the login screen to the home dashboard and prints what each screen shows
 * instead of asserting. It signs in with the first seeded teacher unless system properties name
 * another. It then waits for either a snackbar or a successful login in the backend log; on a
 * snackbar it prints the login screen again and stops. Otherwise it waits for the dashboard, the
 * school lookup and at least one tile, and prints the home screen by walking its view tree
 * depth-first.
 */
package ca.elvenix.smartclass;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;

import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.dashboard.DashBoardFragment;

/**
 * The start command's run (stubs/start, not part of the test suite): the app from its launcher
 * activity to the dashboard of a teacher of the seed data, printing what each screen shows; a
 * refused sign-in ends on the login screen with its message.
 * -Dtour.user / -Dtour.password choose the teacher.
 */
public class StartTour extends AppTest {

    @Test
    public void tour() {
        String user = System.getProperty("tour.user", store().teachers().get(0).userId);
        String password = System.getProperty("tour.password", store().teachers().get(0).password);
        LoginScreen login = openLoginScreen();
        print(login);
        type(login, R.id.et_Email, user);
        type(login, R.id.et_Password, password);
        login.findViewById(R.id.txt_SignIn).performClick();
        // Both endings are checked, so a refused sign-in is caught here as well as a successful
        // one.
        waitUntil("the sign-in", () -> snackbar(login) != null
                || backend.requests().stream().anyMatch(r -> r.contains("login ok")));
        if (snackbar(login) != null) {
            print(login);
            return;
        }
        HomeActivity home = next(HomeActivity.class);
        waitUntil("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashBoardFragment
                && backend.requests().stream().anyMatch(r -> r.contains("getschoolbyid/ -> 200")));
        androidx.recyclerview.widget.RecyclerView tiles = home.findViewById(R.id.recyclerview);
        // Printing before the recycler view has any child rows would leave the tiles out of the
        // output.
        waitUntil("the tiles", () -> tiles.getChildCount() > 0);
        print(home);
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("\n=== " + activity.getClass().getSimpleName());
        // The header gets a title only when the activity has a support action bar that is showing.
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                && ((AppCompatActivity) activity).getSupportActionBar().isShowing()) {
            out.append(": ").append(((AppCompatActivity) activity).getSupportActionBar().getTitle());
            CharSequence subtitle = ((AppCompatActivity) activity).getSupportActionBar().getSubtitle();
            if (subtitle != null) out.append(" / ").append(subtitle);
        }
        out.append(" ===\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false under a hidden ancestor too, so the whole hidden subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty edit field prints its hint in brackets instead. Other text views print
            // their text even when it is empty, and the length check below then drops them.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(view instanceof EditText ? "  [" + shown + "]\n" : "  " + shown + "\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
