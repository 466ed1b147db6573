package ca.elvenix.smartclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import ca.elvenix.smartclass.dashboard.DashBoardFragment;

public class StartUpTest extends AppTest {

    @Test
    public void signInOpensTheDashboard() {
        HomeActivity home = signInAsFirstTeacher();
        waitUntil("the dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashBoardFragment);
        assertNotNull(home.getSupportActionBar());
        assertEquals(store().school().schoolName, home.getSupportActionBar().getTitle().toString());
    }
}
