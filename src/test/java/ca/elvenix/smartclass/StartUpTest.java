/*
 * Checks start-up, sign-in and session rules against the backend store by driving views by id and
 * following each activity transition with next. Tests first arrange the store, the saved config or
 * the saved credential, then start the login screen, the splash or the renewal screen and assert
 * on screens, the request log and the app's stored credential. Several tests sign in and then wait
 * for the dashboard with the shared helper below before reading tiles or the title.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import ca.elvenix.smartclass.Activity.LoginScreen;
import ca.elvenix.smartclass.Activity.Splash;
import ca.elvenix.smartclass.ScheduleTimings.TeacherScheduleTimingsFragment;
import ca.elvenix.smartclass.Service.RenewTokenService;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.dashboard.DashBoardFragment;
import ca.elvenix.smartclass.expired.RenewActivity;
import ca.elvenix.smartclass.leaveRequestsForStaff.LeaveRequestForStaffFragment;
import ca.elvenix.smartclass.profile.ProfileActivity;
import ca.elvenix.smartclass.server.CREDENTIAL;
import ca.elvenix.smartclass.server.ConfigResponse;


public class StartUpTest extends AppTest {

    /**
     * The frame can hold the dashboard fragment before the school lookup has answered. Requiring a
     * 200 for that request too keeps later checks of the title and tiles from running before the
     * school data is in.
     */
    private void waitForDashboard(HomeActivity home) {
        waitUntil("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashBoardFragment
                && backend.requests().stream().anyMatch(r -> r.contains("getschoolbyid/ -> 200")));
    }

    @Test
    public void signInOpensTheDashboardOfTheSchool() {
        LoginScreen login = openLoginScreen();
        // Opening the login screen is expected to have left exactly one configuration record in
        // the backend store.
        assertEquals(1, store().configurations().size());
        type(login, R.id.et_Email, store().teachers().get(0).userId);
        type(login, R.id.et_Password, store().teachers().get(0).password);
        login.findViewById(R.id.txt_SignIn).performClick();
        HomeActivity home = next(HomeActivity.class);
        waitForDashboard(home);
        assertEquals(store().school().schoolName, home.getSupportActionBar().getTitle().toString());
        assertEquals(store().teachers().get(0).userId, SmartClassApp.getInstance().getTeacher().getUserId());
        // Sign-in must also start the token renewal service, read here as the next started service
        // recorded by the application's shadow.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RenewTokenService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void startSignsInAgainWithTheStoredCredential() {
        signInAsFirstTeacher();
        // Sessions are counted before the second start, so one new session proves the splash
        // signed in again with the stored credential.
        int sessions = store().sessions().size();
        Robolectric.buildActivity(Splash.class).setup();
        next(HomeActivity.class);
        assertEquals(sessions + 1, store().sessions().size());
    }

    @Test
    public void startGoesOnWhenTheSplashIsLeftAndResumedDuringTheConfigRequest() throws Exception {
        // Only create is run, so the splash can be stopped while its request is pending. The
        // helper runs until the config request is sent and the splash's call value is non-null;
        // stop, then start and resume, simulate leaving and coming back.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).create();
        runUntilSent("config", () -> get(splash.get(), "call") != null);
        splash.stop();
        splash.start().resume();
        next(LoginScreen.class);
    }

    @Test
    public void changedEnvironmentLogsOutAtStart() {
        signInAsFirstTeacher();
        ConfigResponse config = SmartClassApp.getInstance().getConfigs();
        // Only the saved config's environment is changed while the credential stays. The start
        // that follows must land on the login screen with the credential cleared.
        config.getResult().setEnv("STAGING");
        SmartClassApp.getInstance().saveConfigs(config);
        Robolectric.buildActivity(Splash.class).setup();
        next(LoginScreen.class);
        assertNull(SmartClassApp.getInstance().getCredential());
    }

    @Test
    public void signInRules() {
        LoginScreen login = openLoginScreen();
        // a blank or space-holding field is refused before any request
        type(login, R.id.et_Email, "   ");
        type(login, R.id.et_Password, "secret");
        login.findViewById(R.id.txt_SignIn).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.et_Email)).getError());
        // The absence of any logged request containing /login/ shows the blank email was refused
        // locally.
        assertFalse(backend.requests().stream().anyMatch(r -> r.contains("/login/")));
        // a wrong password shows the server's message
        type(login, R.id.et_Email, store().teachers().get(0).userId);
        type(login, R.id.et_Password, "wrong");
        login.findViewById(R.id.txt_SignIn).performClick();
        waitUntil("the refusal", () -> "Invalid user id or password".equals(snackbar(login)));
        // A refused password must leave no credential saved.
        assertNull(SmartClassApp.getInstance().getCredential());
    }

    @Test
    public void rememberMeRefillsTheEmail() {
        LoginScreen login = openLoginScreen();
        type(login, R.id.et_Email, store().teachers().get(0).userId);
        type(login, R.id.et_Password, store().teachers().get(0).password);
        login.findViewById(R.id.cb_Remember).performClick();
        login.findViewById(R.id.txt_SignIn).performClick();
        next(HomeActivity.class);
        // A freshly built login screen has only what the first sign-in stored, so the email comes
        // from storage while the password field stays empty.
        LoginScreen again = Robolectric.buildActivity(LoginScreen.class).setup().get();
        assertEquals(store().teachers().get(0).userId, text(again, R.id.et_Email));
        assertEquals("", text(again, R.id.et_Password));   // the password is not kept
    }

    @Test
    public void forgotPasswordAndAppInfo() {
        LoginScreen login = openLoginScreen();
        login.findViewById(R.id.txt_ForgotPass).performClick();
        // Idling the main looper lets the dialog opened by the click appear before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_Email)).setText(store().teachers().get(1).userId);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the reset answer", () -> ("A password reset link was sent to " + store().teachers().get(1).userId).equals(snackbar(login)));
        // The reset is checked on both sides: the snackbar text, and the userId of the first
        // passwordResets record in the store.
        assertEquals(store().teachers().get(1).userId, store().collection("passwordResets").get(0).get("userId").getAsString());

        login.findViewById(R.id.app_info).performClick();
        androidx.appcompat.app.AlertDialog info = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The info dialog shows its region line from the backend settings and its environment line
        // as DEV.
        assertEquals(login.getString(R.string.region) + " : " + backend.settings().region,
                ((TextView) info.findViewById(R.id.txt_region)).getText().toString());
        assertEquals(login.getString(R.string.env) + " : DEV", ((TextView) info.findViewById(R.id.txt_env)).getText().toString());
    }

    @Test
    public void tilesFollowSchoolAndUserPermissions() {
        // the school turns incidents off: the tile is hidden; the second teacher may not use appointments: shown disabled
        JsonObject modules = store().school().schoolPermissions.getAsJsonObject("teacherModules");
        modules.addProperty("incidents", false);
        Store.Teacher second = store().teachers().get(1);
        HomeActivity home = signIn(second.userId, second.password);
        waitForDashboard(home);
        assertNull(tile(home, R.string.incidents));
        assertFalse(tile(home, R.string.appointments).isEnabled());
        // Attendance stays enabled, which shows that only the affected tiles are hidden or
        // disabled.
        assertTrue(tile(home, R.string.attendace).isEnabled());
    }

    @Test
    public void aTeacherWithoutModulePermissionsHasAdminCommunicationDisabled() {
        Store.Teacher second = store().teachers().get(1);
        // With teacherModules removed from the second teacher's userPermissions, the admin
        // communication tile must be disabled.
        second.userPermissions.remove("teacherModules");
        HomeActivity home = signIn(second.userId, second.password);
        waitForDashboard(home);
        assertFalse(tile(home, R.string.admin_comm).isEnabled());
    }

    @Test
    public void searchFiltersTilesAndATileOpensItsScreen() {
        HomeActivity home = signInAsFirstTeacher();
        waitForDashboard(home);
        RecyclerView tiles = home.findViewById(R.id.recyclerview);
        int all = tiles.getAdapter().getItemCount();
        // The first four characters of the timetable label are typed into the search field, and
        // with the seeded tiles exactly one tile must match.
        type(home, R.id.et_search, home.getString(R.string.time_table).substring(0, 4));
        // Waiting for the count to drop below the starting total makes sure the filter has run
        // before the exact count is asserted.
        waitUntil("the filter", () -> tiles.getAdapter().getItemCount() < all);
        assertEquals(1, tiles.getAdapter().getItemCount());
        openTile(home, R.string.time_table);
        waitUntil("the timetable", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof TeacherScheduleTimingsFragment);
    }

    @Test
    public void drawerOpensItsScreens() {
        HomeActivity home = signInAsFirstTeacher();
        waitForDashboard(home);
        // The listener is called directly with the menu item, so the drawer never has to be
        // opened.
        home.onNavigationItemSelected(home.mainDrawer.getMenu().findItem(R.id.nav_staff_leave));
        waitUntil("staff leave", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof LeaveRequestForStaffFragment);
        home.onNavigationItemSelected(home.mainDrawer.getMenu().findItem(R.id.nav_profile));
        // Staff leave replaces the fragment in the frame, while profile starts its own activity.
        next(ProfileActivity.class);
    }

    @Test
    public void unauthorizedCallOpensRenewalAndContinueRenews() {
        HomeActivity home = signInAsFirstTeacher();
        waitForDashboard(home);
        String oldToken = SmartClassApp.getInstance().getCredential().getAuthToken();
        // With every token in the store expired, the dashboard's next call is refused, and the
        // test expects the renewal screen to open.
        store().expireAllTokens();
        home.onNavigationItemSelected(home.mainDrawer.getMenu().findItem(R.id.nav_dashboard));
        RenewActivity renew = next(RenewActivity.class);
        assertTrue(renew.findViewById(R.id.btn_continue).isShown());
        renew.findViewById(R.id.btn_continue).performClick();
        // Continue must produce a token different from the old one. It must equal the token of the
        // newest session the store holds for the first teacher, and the renewal screen must
        // finish.
        waitUntil("the new token", () -> !oldToken.equals(SmartClassApp.getInstance().getCredential().getAuthToken()));
        assertEquals(store().latestSession(store().teachers().get(0).userId).token,
                SmartClassApp.getInstance().getCredential().getAuthToken());
        assertTrue(renew.isFinishing());
    }

    @Test
    public void expiredSessionLeavesOnlyLogout() {
        signInAsFirstTeacher();
        CREDENTIAL credential = SmartClassApp.getInstance().getCredential();
        // The saved credential gets an expiry in the past before the renewal screen is built, so
        // the continue button is hidden and only logout remains.
        credential.setAuthTokenExpires("2020-01-01T00:00:00");
        SmartClassApp.getInstance().saveCredential(credential);
        RenewActivity renew = Robolectric.buildActivity(RenewActivity.class).setup().get();
        assertFalse(renew.findViewById(R.id.btn_continue).isShown());
        renew.findViewById(R.id.btn_logout).performClick();
        next(LoginScreen.class);
        assertNull(SmartClassApp.getInstance().getCredential());
    }

    @Test
    public void logoutFromTheTileAndFromTheDrawer() {
        HomeActivity home = signInAsFirstTeacher();
        waitForDashboard(home);
        openTile(home, R.string.logout);
        confirmLatestDialog();
        next(LoginScreen.class);
        assertNull(SmartClassApp.getInstance().getCredential());

        // The second round signs in again after the first logout and leaves through the drawer
        // item instead of the tile.
        HomeActivity again = signInAsFirstTeacher();
        again.onNavigationItemSelected(again.mainDrawer.getMenu().findItem(R.id.nav_logout));
        confirmLatestDialog();
        next(LoginScreen.class);
        assertNull(SmartClassApp.getInstance().getCredential());
    }

    /**
     * Confirms the logout prompt by clicking the positive button of the most recent dialog.
     */
    private static void confirmLatestDialog() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

}
