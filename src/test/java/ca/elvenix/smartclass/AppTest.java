package ca.elvenix.smartclass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.Activity.Splash;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/backend): the app's own
 * screens, started as the app starts them, with the network calls answered by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected Backend backend;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** The screens a test brought up are closed after it, so that none draws into the next test. */
    @After
    public void closeScreens() {
        // answers still on their way are delivered first, to the screens that asked for them
        int quiet = 0;
        for (int seen = -1, i = 0; quiet < 15 && i < 150; i++) {
            int now = backend.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (ActivityController<? extends Activity> controller : screens) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the app finished it itself
            }
        }
    }

    private <T extends Activity> T bringUp(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start();
        backend.reset();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answerOnMainThread();
        // ButterKnife turns clicks back on by a task on the main looper; a test that ends right after
        // a click never runs it, and Robolectric's fresh looper would leave clicks off for the next test.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // each test is a fresh start of the app: a fresh local broadcast manager, with no receiver of an
        // earlier test's screens
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /*
     * On a device Retrofit delivers callbacks on the main thread: it tells Android by the VM name.
     * Under Robolectric the VM is a JVM, so Retrofit is told here, before it first loads; OkHttp
     * (which reads the same name for its TLS setup) loads first, as on the JVM.
     */
    private static void answerOnMainThread() throws ClassNotFoundException {
        ClassLoader loader = AppTest.class.getClassLoader();
        Class.forName("okhttp3.internal.platform.Platform", true, loader);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    protected Store store() {
        return backend.store();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until an activity of that class is started and brings it up as the app would. */
    protected <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        T activity = bringUp(type, started[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected LoginScreen openLoginScreen() {
        bringUp(Splash.class, null);
        return next(LoginScreen.class);
    }

    protected HomeActivity signIn(String userId, String password) {
        LoginScreen login = openLoginScreen();
        type(login, R.id.et_Email, userId);
        type(login, R.id.et_Password, password);
        login.findViewById(R.id.txt_SignIn).performClick();
        return next(HomeActivity.class);
    }

    protected HomeActivity signInAsFirstTeacher() {
        Store.Teacher teacher = store().teachers().get(0);
        return signIn(teacher.userId, teacher.password);
    }

    /** The dashboard tile with that label (waits for the tiles), or null when the dashboard has none. */
    protected View tile(HomeActivity home, int label) {
        String name = home.getString(label);
        RecyclerView tiles = home.findViewById(R.id.recyclerview);
        waitUntil("the tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            final int position = i;
            tiles.scrollToPosition(position);
            waitUntil("tile " + position + " laid out", () -> tiles.findViewHolderForAdapterPosition(position) != null);
            View item = tiles.findViewHolderForAdapterPosition(position).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.txt_name)).getText().toString())) {
                return item;
            }
        }
        return null;
    }

    /** Clicks the dashboard tile with that label, as a user would; returns what the frame then holds. */
    protected Fragment openTile(HomeActivity home, int label) {
        tile(home, label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The text of the snackbar shown in that activity, or null. */
    protected static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
