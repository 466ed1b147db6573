/*
 * Tests the front desk leads screens opened from the dashboard tile. It covers the seeded leads
 * list with its search and pull-to-refresh, a new lead saved through the form, an email the form
 * refuses, and an existing lead edited. openLeads signs in, taps through to LeadsActivity and
 * waits for the two seeded rows. fillNewLead builds on openLeads to fill every field, leaving the
 * email and the save tap to each test. Results are read back from the store's leads and
 * promotionalMessages collections.
 */
package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;

import ca.elvenix.smartclass.frontdesk.FrontDeskFragment;
import ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities.AddLeadsActivity;
import ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities.LeadsActivity;

/** Front desk: the leads grid, a new lead and an edited lead, from the dashboard tile. */
public class FrontDeskTest extends DeskScreenTest {

    private LeadsActivity openLeads() {
        FrontDeskFragment desk = openTile(signInAsFirstTeacher(), R.string.frontdesk, FrontDeskFragment.class);
        desk.getView().findViewById(R.id.ll_front_desk_leads).performClick();
        LeadsActivity leads = next(LeadsActivity.class);
        // Later checks count on Noah Clark at row 0 and Mia Lopez (LEAD-002) at row 1.
        waitUntil("the leads", () -> rows(root(leads), R.id.recyclerView_leads) == 2);
        return leads;
    }

    private AddLeadsActivity fillNewLead(String email) {
        LeadsActivity leads = openLeads();
        leads.findViewById(R.id.fab_create_lead).performClick();
        AddLeadsActivity form = next(AddLeadsActivity.class);
        View v = root(form);
        type(v, R.id.et_student_first_name, "Liam");
        type(v, R.id.et_student_last_name, "Ng");
        pick(v, R.id.et_grade, "Grade 5");
        // The month is given as shown to the user: 2016, 5, 10 is expected to be stored as
        // "2016-05-10".
        pickDate(v, R.id.et_dob, 2016, 5, 10);
        // A single tap, which the saved record must show as requiresTransportation true.
        v.findViewById(R.id.chk_transportation).performClick();
        type(v, R.id.et_ec_first_name, "Grace");
        type(v, R.id.et_ec_last_name, "Ng");
        pick(v, R.id.et_ec_relation, "MOTHER");
        pickDate(v, R.id.et_ec_dob, 1988, 1, 20);
        type(v, R.id.et_ec_phone, "4165550333");
        type(v, R.id.et_ec_email, email);
        type(v, R.id.et_ec_address, "7 Pine Street, Toronto");
        return form;
    }

    @Test
    public void leadsAreListedSearchedAndReloaded() throws Exception {
        LeadsActivity leads = openLeads();
        assertEquals("Noah Clark", text(row(leads.findViewById(R.id.recyclerView_leads), 0), R.id.txt_lead_student_name));
        // "MI" keeps both rows and "mia" keeps only Mia Lopez, so the filter ignores case; it is
        // checked without waiting.
        type(root(leads), R.id.et_search, "MI");
        assertEquals(2, rows(root(leads), R.id.recyclerView_leads));
        type(root(leads), R.id.et_search, "mia");
        assertEquals(1, rows(root(leads), R.id.recyclerView_leads));
        assertEquals("Mia Lopez", text(row(leads.findViewById(R.id.recyclerView_leads), 0), R.id.txt_lead_student_name));

        // The first seeded lead is removed from the store. The refresh listener, read from
        // SwipeRefreshLayout's private mListener field, is then called as a swipe would call it.
        // The reload must show one row and clear the search box.
        store().collection("leads").remove(0);
        SwipeRefreshLayout swipe = leads.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil("the reloaded leads", () -> rows(root(leads), R.id.recyclerView_leads) == 1);
        assertEquals("", text(root(leads), R.id.et_search));
    }

    @Test
    public void aNewLeadIsSavedAndTheContactGetsTheSchoolsMessage() {
        AddLeadsActivity form = fillNewLead("grace.ng@mail.example.com");
        form.findViewById(R.id.btn_save).performClick();
        // The third lead and the single promotional message are awaited together, then the form's
        // closing.
        waitUntil("the lead and its message", () -> records("leads").size() == 3 && records("promotionalMessages").size() == 1);
        waitUntil("the form to close", form::isFinishing);
        JsonObject lead = records("leads").get(2);
        assertEquals("Liam", lead.get("studentFirstName").getAsString());
        assertEquals("Grade 5", lead.get("gradeId").getAsString());
        assertEquals("2016-05-10", lead.get("dob").getAsString());
        assertTrue(lead.get("requiresTransportation").getAsBoolean());
        assertEquals("MOTHER", lead.getAsJsonObject("primaryContactInfo").get("relation").getAsString());
        assertEquals("1988-01-20", lead.getAsJsonObject("primaryContactInfo").get("dob").getAsString());
        // createdBy must be the signed-in first teacher's userId.
        assertEquals(store().teachers().get(0).userId, lead.get("createdBy").getAsString());
        assertEquals("grace.ng@mail.example.com", records("promotionalMessages").get(0).get("to").getAsString());
    }

    @Test
    public void aBadEmailIsRefused() {
        AddLeadsActivity form = fillNewLead("grace.ng@mail");
        form.findViewById(R.id.btn_save).performClick();
        // Checked right after the click with no wait: the email field shows the validEmail string
        // and the leads collection keeps its two records.
        assertEquals(form.getString(R.string.validEmail),
                String.valueOf(((android.widget.EditText) form.findViewById(R.id.et_ec_email)).getError()));
        assertEquals(2, records("leads").size());
    }

    @Test
    public void aLeadIsEditedFromTheGrid() {
        LeadsActivity leads = openLeads();
        row(leads.findViewById(R.id.recyclerView_leads), 1).performClick();
        AddLeadsActivity form = next(AddLeadsActivity.class);
        // Opened from the grid, the form is in update mode: the button reads update and the fields
        // hold row 1's lead.
        assertEquals(form.getString(R.string.update), text(root(form), R.id.btn_save));
        assertEquals("Mia", text(root(form), R.id.et_student_first_name));
        assertEquals("luis.lopez@mail.example.com", text(root(form), R.id.et_ec_email));
        type(root(form), R.id.et_ec_phone, "4165550399");
        form.findViewById(R.id.btn_save).performClick();
        // The phone typed into et_ec_phone is stored as phoneNo. The edit replaces record 1 in
        // place: same id, same name, still two leads.
        waitUntil("the update", () -> "4165550399".equals(records("leads").get(1).get("phoneNo").getAsString()));
        JsonObject lead = records("leads").get(1);
        assertEquals("LEAD-002", lead.get("id").getAsString());
        assertEquals("Mia", lead.get("studentFirstName").getAsString());
        assertEquals(2, records("leads").size());
    }
}
