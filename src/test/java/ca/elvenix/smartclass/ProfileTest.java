/*
 * Checks the teacher profile screen reached from the drawer: the loaded fields, edited details
 * saved to the profiles records and to the signed-in session, a picked photo uploaded and then
 * saved as profilePic, an empty first name refused, and the password changed through a dialog.
 * openProfile signs in and waits for the form to fill, so every test starts from loaded details;
 * stored() reads the first profiles record, which the checks compare with.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.app.SmartClassApp;
import ca.elvenix.smartclass.profile.ProfileActivity;

/** The teacher's profile, from the drawer: details shown, edited and saved, a new photo uploaded, the password changed. */
public class ProfileTest extends DeskScreenTest {

    /**
     * The drawer item is fired through its menu, and the wait on the first name makes sure the
     * profile has loaded before a test types over it.
     */
    private ProfileActivity openProfile() {
        HomeActivity home = signInAsFirstTeacher();
        ((NavigationView) home.findViewById(R.id.main_drawer)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = next(ProfileActivity.class);
        waitUntil("the profile", () -> text(root(profile), R.id.et_firstName).equals("Amelia"));
        return profile;
    }

    /**
     * Reads the first profiles record afresh on each call, so a wait that calls it sees saves made
     * after the wait began.
     */
    private JsonObject stored() {
        return records("profiles").get(0);
    }

    @Test
    public void theDetailsAreEditedAndSaved() {
        ProfileActivity profile = openProfile();
        assertEquals(store().teachers().get(0).userId, text(root(profile), R.id.et_email));
        assertEquals("4165550111", text(root(profile), R.id.et_contact));
        type(root(profile), R.id.et_firstName, "Amy");
        type(root(profile), R.id.et_contact, "4165550999");
        profile.findViewById(R.id.rbMale).performClick();
        profile.findViewById(R.id.btn_save).performClick();
        waitUntil("the saved profile", () -> "Amy".equals(stored().get("firstName").getAsString()));
        assertEquals("4165550999", stored().get("phoneNo").getAsString());
        assertEquals("Male", stored().get("gender").getAsString());
        // The teacher held by the app must take the new name as well, which gets a wait of its
        // own.
        waitUntil("the session", () -> "Amy".equals(SmartClassApp.getInstance().getTeacher().getFirstName()));
    }

    @Test
    public void aNewPhotoIsUploadedAndSaved() throws Exception {
        ProfileActivity profile = openProfile();
        File photo = new File(app.getCacheDir(), "portrait.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        profile.findViewById(R.id.fab_select_image).performClick();
        shadowOf(profile).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // A second files record means the upload is stored; the progress dialog must also be gone,
        // and Utility.pd may still be null if none was shown.
        waitUntil("the upload", () -> records("files").size() == 2 && (Utility.pd == null || !Utility.pd.isShowing()));
        assertEquals("portrait.jpg", records("files").get(1).get("fileName").getAsString());
        profile.findViewById(R.id.btn_save).performClick();
        // Only the end of profilePic is checked, so it must end in the uploaded file's name
        // whatever path comes before it.
        waitUntil("the saved photo", () -> records("profiles").size() == 1 && stored().has("profilePic")
                && stored().get("profilePic").getAsString().endsWith("/portrait.jpg"));
    }

    @Test
    public void anEmptyFirstNameIsRefused() {
        ProfileActivity profile = openProfile();
        type(root(profile), R.id.et_firstName, "");
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals(profile.getString(R.string.enter_first_name),
                String.valueOf(((EditText) profile.findViewById(R.id.et_firstName)).getError()));
        // The refusal comes before any save request, so the stored first name is unchanged.
        assertEquals("Amelia", stored().get("firstName").getAsString());
    }

    @Test
    public void thePasswordChangesOnlyWithTheCurrentOne() {
        ProfileActivity profile = openProfile();
        Store.Teacher teacher = store().teachers().get(0);
        String old = teacher.password;
        changePassword(profile, "wrong", "n3w-Secret");
        // A wrong current password is refused with a snackbar and leaves the stored password
        // alone; the right one updates both the store and the credential the app keeps.
        waitUntil("the refusal", () -> "The current password is wrong".equals(snackbar(profile)));
        assertEquals(old, teacher.password);
        changePassword(profile, old, "n3w-Secret");
        waitUntil("the change", () -> "Password changed".equals(snackbar(profile)));
        assertEquals("n3w-Secret", teacher.password);
        assertEquals("n3w-Secret", SmartClassApp.getInstance().getCredential().getResult().getPassword());
    }

    private static void changePassword(ProfileActivity profile, String current, String now) {
        profile.findViewById(R.id.btn_change_password).performClick();
        // Idling the main looper lets the dialog show before it is fetched as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_old_password)).setText(current);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText(now);
        ((EditText) dialog.findViewById(R.id.et_confirm_password)).setText(now);
        // The confirmation always equals the new password, so only the current password decides
        // the outcome.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
