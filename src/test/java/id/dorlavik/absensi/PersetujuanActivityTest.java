/*
 * Exercises PersetujuanActivity, the approval list, against the school data served by the Portal
 * rule's server. open stores a school, sets a cookie for its base URL and waits for the first
 * load, after which tests read the activity's binding, adapter and paging fields directly. Row
 * buttons exist only after approveButton forces a layout, and approvals and page loads finish off
 * the main thread, so each step is followed by Portal.waitFor. The school codes give different
 * data: SMAN2024 has two roles with 3 and 12 requests, SMPN7788 one role with 2, and SDN45678 ends
 * on a message instead of a list.
 */
package id.dorlavik.absensi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import api.ApprovalAdapter;
import api.ApprovalItem;
import api.Tenant;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import tabs.TabItem;

@RunWith(RobolectricTestRunner.class)
public class PersetujuanActivityTest {
    @Rule
    public final Portal portal = new Portal();

    @Before
    public void signIn() {
        // Runs before each test so a cookie left by an earlier test does not carry into the next
        // one.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Opens the screen for the school and waits for its first page, or its message. */
    private static PersetujuanActivity open(String kode, String jenis) throws Exception {
        Tenant tenant = Portal.store(kode);
        // The cookie is set before the activity starts so its first requests already carry it;
        // aRefusedApprovalKeepsTheItemAndSaysSo removes it later to make the server refuse.
        CookieManager.getInstance().setCookie(tenant.baseUrl, "XSRF-TOKEN=rahasia%3D%3D");
        Intent intent = new Intent().putExtra("jenis", jenis);
        PersetujuanActivity activity = Robolectric.buildActivity(PersetujuanActivity.class, intent).setup().get();
        // Waits for both the loading flag and the spinner, since the list is only settled once
        // both are off.
        Portal.waitFor(() -> !activity.isLoading && activity.binding.progressBar.getVisibility() != View.VISIBLE);
        return activity;
    }

    private static TabLayout tabs(PersetujuanActivity activity) {
        return activity.binding.tabLayout;
    }

    private static String message(PersetujuanActivity activity) {
        // Null when the message view is hidden, so a test can tell no message from an empty one.
        return activity.binding.messageView.getVisibility() == View.VISIBLE ? activity.binding.messageView.getText().toString() : null;
    }

    private static Button approveButton(PersetujuanActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerView;
        // Without a measure and layout pass the RecyclerView binds no rows under Robolectric, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // A position outside the laid-out 480 by 800 window has no holder, so the cast yields null
        // and reading button throws a NullPointerException.
        return ((ApprovalAdapter.ItemHolder) list.findViewHolderForAdapterPosition(position)).button;
    }

    @Test
    public void requestsAreListedAndApproved() throws Exception {
        PersetujuanActivity activity = open("SMAN2024", "siswa");

        assertEquals(View.VISIBLE, tabs(activity).getVisibility());
        // Tab labels carry each role's pending count from the server, with two spaces before the
        // bracket; the "jenis" extra "siswa" selects the second tab.
        assertEquals("Pegawai  (3)", ((TabItem) tabs(activity).g.get(0)).text);
        assertEquals("Siswa  (12)", ((TabItem) tabs(activity).g.get(1)).text);
        assertTrue(((TabItem) tabs(activity).g.get(1)).view.isSelected());
        // Ten of the twelve siswa requests arrive on the first page.
        assertEquals(10, activity.adapter.items.size());

        ApprovalItem first = (ApprovalItem) activity.adapter.items.get(0);
        Button button = approveButton(activity, 0);
        button.performClick();
        // The click disables the button at once, before the answer arrives; on success the whole
        // row is removed.
        assertFalse(button.isEnabled());
        Portal.waitFor(() -> activity.adapter.items.size() == 9);
        // Ids are compared rather than positions, because the remaining rows shift up after a
        // removal.
        assertTrue(activity.adapter.items.stream().noneMatch(item -> ((ApprovalItem) item).id == first.id));

        // Rows reused after approvals show pending requests, whose buttons stay usable.
        for (int left = 8; left >= 6; left--) {
            approveButton(activity, 0).performClick();
            int size = left;
            Portal.waitFor(() -> activity.adapter.items.size() == size);
        }
        RecyclerView list = activity.binding.recyclerView;
        // Called only for its layout pass, so rows exist before the list is scrolled.
        approveButton(activity, 0);
        for (int scroll = 0; scroll < 3; scroll++) {
            for (int position = 0; position < activity.adapter.items.size(); position++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                // Rows scrolled out of the window are null and skipped; every bound row's button
                // must be enabled.
                assertTrue(row == null || ((ApprovalAdapter.ItemHolder) row).button.isEnabled());
            }
            list.scrollBy(0, 300);
        }
    }

    @Test
    public void withoutAStoredSchoolTheScreenCloses() {
        RuntimeEnvironment.getApplication().getSharedPreferences("tenant", 0).edit().putInt("versi", 1).commit();
        // Only a version number is stored under "tenant" and no school, so creating the activity
        // finishes it at once.
        assertTrue(Robolectric.buildActivity(PersetujuanActivity.class).create().get().isFinishing());
    }

    @Test
    public void scrollingLoadsTheNextPageWhileThereIsMore() throws Exception {
        PersetujuanActivity activity = open("SMAN2024", "siswa");
        // Lays the list out so scrollBy has rows to move; 2000 pixels reaches the end of the ten
        // rows and asks for the next page.
        approveButton(activity, 0);
        activity.binding.recyclerView.scrollBy(0, 2000);
        Portal.waitFor(() -> !activity.isLoading);

        // Two pages hold all twelve requests; the test pairs that with needsReload false and page
        // 3.
        assertEquals(12, activity.adapter.items.size());
        assertFalse(activity.needsReload);
        assertEquals(3, activity.page);
    }

    @Test
    public void switchingTabsLoadsThatRole() throws Exception {
        PersetujuanActivity activity = open("SMAN2024", null);
        // With no "jenis" extra the screen starts on the pegawai role.
        assertEquals("pegawai", activity.role);

        ((TabItem) tabs(activity).g.get(1)).view.performClick();
        Portal.waitFor(() -> !activity.isLoading);
        assertEquals("siswa", activity.role);
        assertEquals(10, activity.adapter.items.size());
    }

    @Test
    public void oneRoleHidesTheTabsAndAnEmptiedListSaysSo() throws Exception {
        PersetujuanActivity activity = open("SMPN7788", "siswa");
        // With only one role present the tab row is gone and that role, pegawai, is used even
        // though "siswa" was asked for.
        assertEquals(View.GONE, tabs(activity).getVisibility());
        assertEquals("pegawai", activity.role);
        assertEquals(2, activity.adapter.items.size());

        // setujui is called directly with a throwaway Button, skipping the row layout; each call
        // is awaited before the next because items.get(0) must be the next remaining request.
        activity.setujui((ApprovalItem) activity.adapter.items.get(0), new Button(activity));
        Portal.waitFor(() -> activity.adapter.items.size() == 1);
        activity.setujui((ApprovalItem) activity.adapter.items.get(0), new Button(activity));
        Portal.waitFor(() -> activity.adapter.items.isEmpty());
        // Approving the last request leaves an empty list, which shows the persetujuan_kosong
        // text.
        assertEquals(activity.getString(R.string.persetujuan_kosong), message(activity));
    }

    @Test
    public void anEmptiedListWithMoreWaitingLoadsThem() throws Exception {
        PersetujuanActivity activity = open("SMAN2024", "siswa");
        // Nine approvals take the first page from 10 rows to 1; the tenth then empties the list
        // while the server still holds the other two of twelve, so the screen fetches them.
        for (int left = 9; left >= 1; left--) {
            activity.setujui((ApprovalItem) activity.adapter.items.get(0), new Button(activity));
            int size = left;
            Portal.waitFor(() -> activity.adapter.items.size() == size);
        }
        activity.setujui((ApprovalItem) activity.adapter.items.get(0), new Button(activity));
        // size != 1 shows the tenth approval has landed, and !isLoading waits through the empty
        // state and the follow-up load.
        Portal.waitFor(() -> activity.adapter.items.size() != 1 && !activity.isLoading);
        assertEquals(2, activity.adapter.items.size());
    }

    @Test
    public void noRoleOrAFailedAnswerShowsAMessage() throws Exception {
        PersetujuanActivity none = open("SDN45678", null);
        // The expected text is looked up by resource id.
        assertEquals(none.getString(2131755216), message(none));

        // The school is stored while the server still runs, because store asks its directory;
        // stopping it afterwards makes the activity's own request fail.
        Portal.store("SMAN2024");
        portal.server.stop();
        PersetujuanActivity failed = Robolectric.buildActivity(PersetujuanActivity.class).setup().get();
        // Only the spinner is awaited here; the failure message must be showing once it hides.
        Portal.waitFor(() -> failed.binding.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(failed.getString(2131755210), message(failed));
    }

    @Test
    public void aRefusedApprovalKeepsTheItemAndSaysSo() throws Exception {
        PersetujuanActivity activity = open("SMAN2024", "pegawai");
        // Removing the cookie after the list has loaded leaves the approval request without it, so
        // the server refuses it.
        CookieManager.getInstance().removeAllCookies(null);
        Button button = new Button(activity);

        activity.setujui((ApprovalItem) activity.adapter.items.get(0), button);
        // The button comes back enabled once the refusal is handled, which marks the end of the
        // call.
        Portal.waitFor(button::isEnabled);
        // All three pegawai requests remain, and an alert shows persetujuan_gagal_proses.
        assertEquals(3, activity.adapter.items.size());
        assertEquals(activity.getText(R.string.persetujuan_gagal_proses), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void theToolbarsNavigationCloses() throws Exception {
        PersetujuanActivity activity = open("SDN45678", null);
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            // The toolbar's navigation icon is an ImageButton child, so clicking every such child
            // triggers it.
            if (activity.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
