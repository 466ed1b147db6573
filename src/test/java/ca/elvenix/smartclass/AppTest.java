package ca.elvenix.smartclass;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.Activity.Splash;
import ca.elvenix.smartclass.dashboard.DashBoardFragment;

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

    /** The dashboard once its tiles are shown. */
    protected DashBoardFragment dashboard(HomeActivity home) {
        waitUntil("the dashboard tiles", () -> tiles(home) != null && tiles(home).getAdapter() != null
                && tiles(home).getAdapter().getItemCount() > 0);
        return (DashBoardFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static RecyclerView tiles(HomeActivity home) {
        Fragment frame = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        return frame instanceof DashBoardFragment && frame.getView() != null
                ? (RecyclerView) frame.getView().findViewById(R.id.recyclerview) : null;
    }

    /** The dashboard tile with that label (waits for the tiles), or null when the dashboard has none. */
    protected View tile(HomeActivity home, int label) {
        return tile(home, label, 0);
    }

    /** The nth dashboard tile with that label (0 the first; waits for the tiles), or null when the dashboard has fewer. */
    protected View tile(HomeActivity home, int label, int nth) {
        String name = home.getString(label);
        RecyclerView tiles = dashboard(home).getView().findViewById(R.id.recyclerview);
        for (int i = 0, seen = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View item = row(tiles, i);
            if (name.equals(text(item, R.id.txt_name)) && seen++ == nth) {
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

    /** Clicks the nth dashboard tile with that label and waits for the fragment of that type it puts in the frame. */
    protected <T extends Fragment> T openTile(HomeActivity home, int label, int nth, Class<T> type) {
        View tile = tile(home, label, nth);
        assertNotNull("no dashboard tile " + home.getString(label), tile);
        tile.performClick();
        waitUntil(type.getSimpleName(), () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frame)));
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    /**
     * Runs the main looper one task at a time until the screen has sent the request, so that its
     * answer can't have been handled yet.
     */
    protected static void runUntilSent(String request, BooleanSupplier sent) throws InterruptedException {
        for (int i = 0; !sent.getAsBoolean(); i++) {
            assertTrue("no " + request + " request", i < 3000);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
    }

    /** A field of the screen (its loaded data), for waiting until a load has answered. */
    protected static Object get(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Clicks the dashboard tile and, once its screen has sent the request held in that field and
     * before the answer is handled, the user leaves the app and comes back to it.
     */
    protected <T extends Fragment> T openTileAndLeaveDuring(HomeActivity home, int label, Class<T> type, String request) throws Exception {
        tile(home, label).performClick();
        runUntilSent(request, () -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.frame))
                && get(home.getSupportFragmentManager().findFragmentById(R.id.frame), request) != null);
        for (ActivityController<? extends Activity> controller : screens) {
            if (controller.get() == home) controller.pause().stop().restart().resume();
        }
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    /** Clicks the dashboard tile with that label and waits for the fragment of that type it puts in the frame. */
    protected <T extends Fragment> T openTile(HomeActivity home, int label, Class<T> type) {
        return openTile(home, label, 0, type);
    }

    /** Signs in as the first teacher, clicks the dashboard tile with that label and waits for its fragment. */
    protected <T extends Fragment> T openTile(int label, Class<T> type) {
        return openTile(signInAsFirstTeacher(), label, type);
    }

    /** The row view at an adapter position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** How many rows the list with that id under root holds (0 while it is not there). */
    protected static int rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the opener, then the item of the popup (menu or list) it shows whose text is item. */
    protected void pick(View opener, String item) {
        click(opener);
        pick(item);
    }

    /** Clicks the row of the latest pop-up list that reads the text. */
    protected void pick(String text) {
        ListView list = popupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no pop-up row " + text);
    }

    /** The list of the latest popup (menu or list). */
    protected ListView popupList() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        ListView list = find(popup.getContentView(), ListView.class);
        assertNotNull("a pop-up list is open", list);
        return list;
    }

    /** Taps the view that opens a date picker and sets that date (month 1-12). */
    protected static void pickDate(View root, int opener, int year, int month, int day) {
        click(root.findViewById(opener));
        pickDate(year, month, day);
    }

    /** Sets the open date picker to the day (month 1-12) and presses OK. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Hands a finished activity's result back to the one that started it for a result. */
    protected static void returnResult(Activity child, Activity parent) {
        assertNotNull(child.getClass().getSimpleName() + " finished", child.isFinishing() ? child : null);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that type in the view and its children, or null. */
    protected static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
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

    /** The text of a view inside root (a screen, a row). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
