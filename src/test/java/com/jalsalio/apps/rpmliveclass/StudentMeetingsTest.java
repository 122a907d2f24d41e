/*
 * Logs in as a student, opens the home screen and drives its meeting list: the tabs carry Upcoming
 * and Completed counts, and tapping a row joins through the meeting SDK with options that depend
 * on the student's school. The second test adds two meetings on the server through its save URL
 * and closes them at different moments. It checks that a completed row does nothing, that a
 * meeting closed after the list loaded is refused with a toast, and that the reopened meeting
 * joins with nothing hidden. server.meeting(id) exposes the server's meeting, whose closed flag
 * and joins map the tests set and read.
 */
package com.jalsalio.apps.rpmliveclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalsalio.apps.rpmliveclass.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

@RunWith(RobolectricTestRunner.class)
public class StudentMeetingsTest extends AppTestBase {

    @Test
    public void studentSeesMeetingsAndJoinsOne() {
        login("9000000001");
        HomeActivity home = start(HomeActivity.class, null);
        TabLayout tabs = home.findViewById(R.id.id_tabs1);
        // The tabs are filled after the meetings load, so the test waits for both of them before
        // reading their counts.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Upcoming (1)", tabs.getTabAt(0).getText().toString());
        assertEquals("Completed (1)", tabs.getTabAt(1).getText().toString());

        // Row 0 of tab 0, the Upcoming list; tab 1 is Completed, as the labels above show.
        View row = row(home.findViewById(R.id.viewpager1), 0, 0);
        assertEquals("Maths - Fractions", ((TextView) row.findViewById(R.id.SubjectName)).getText().toString());
        row.findViewById(R.id.cardMain).performClick();
        waitFor(() -> ZoomSDK.getInstance().getMeetingService().getLastJoinParams() != null);

        JoinMeetingParams p = ZoomSDK.getInstance().getMeetingService().getLastJoinParams();
        JoinMeetingOptions o = ZoomSDK.getInstance().getMeetingService().getLastJoinOptions();
        assertEquals("85100000001", p.meetingNo);
        assertEquals("mth451", p.password);
        assertEquals("Aarav Shah", p.displayName);
        // school 1 hides participants (8), share (4), password (64) and more (16): OR'd onto 100 (64 | 32 | 4)
        assertEquals(124, o.meeting_views_options);
        assertTrue(o.no_invite && o.no_share && o.no_titlebar);
        assertTrue(ZoomSDK.getInstance().getMeetingSettingsHelper().chatUIDisabled);
        // The join is also recorded on the server, keyed by S plus the student id 1001.
        assertTrue(server.meeting("1").joins.containsKey("S1001"));
    }

    /** A school-2 meeting for Anaya (1006) made on the server side; ids 3, 4... in call order. */
    private void addMeeting(String topic, String date) throws Exception {
        // Opening the stream is what sends the GET; it is closed at once because only the
        // server-side effect matters, and the + in the date stands for a space in the query.
        new URL(server.baseUrl() + "/Admin/SaveMeetingForAndroid?schoolid=2&accountid=303&Meetinghostid=104&duration=30"
                + "&selectedvalue=1006&topic=" + topic + "&meetingdate=" + date + "+10:00+AM").openStream().close();
    }

    @Test
    public void joinRulesForCompletedEndedAndUnhiddenMeetings() throws Exception {
        addMeeting("Hindi", "12/20/2026");
        addMeeting("Art", "12/21/2026");
        // Meeting 3 (Hindi) is closed before login, so it loads under Completed, while meeting 4
        // (Art) stays the only upcoming row.
        server.meeting("3").closed = true;
        login("9000000005");
        HomeActivity home = start(HomeActivity.class, null);
        TabLayout tabs = home.findViewById(R.id.id_tabs1);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Completed (1)", tabs.getTabAt(1).getText().toString());
        ViewPager pager = home.findViewById(R.id.viewpager1);

        row(pager, 1, 0).findViewById(R.id.cardMain).performClick(); // a completed meeting is not joined
        settle();
        // No SaveJoiningTime_v1 request anywhere in the log shows that the app never started a
        // join for the completed row.
        assertFalse(server.requests().toString().contains("SaveJoiningTime_v1"));

        server.meeting("4").closed = true; // ended after the list loaded: the server refuses the join
        row(pager, 0, 0).findViewById(R.id.cardMain).performClick();
        waitFor(() -> "This meeting has ended.".equals(lastToast()));
        // The refusal comes before the SDK is called, so no join parameters were recorded.
        assertNull(ZoomSDK.getInstance().getMeetingService().getLastJoinParams());

        server.meeting("4").closed = false;
        // Same row as before; reopening the meeting on the server is the only change, and the
        // earlier refusal does not block a second tap.
        row(pager, 0, 0).findViewById(R.id.cardMain).performClick();
        waitFor(() -> ZoomSDK.getInstance().getMeetingService().getLastJoinParams() != null);
        assertEquals("Anaya Gupta", ZoomSDK.getInstance().getMeetingService().getLastJoinParams().displayName);
        JoinMeetingOptions o = ZoomSDK.getInstance().getMeetingService().getLastJoinOptions();
        assertEquals(96, o.meeting_views_options); // school 2 hides nothing
        assertFalse(o.no_invite || o.no_share || o.no_titlebar);
        assertFalse(ZoomSDK.getInstance().getMeetingSettingsHelper().chatUIDisabled);
    }
}
