/*
 * Drives the live-broadcast screen end to end under Robolectric. It builds two route entries that
 * point at the test server's video, starts LiveAct with them plus a starting path and title, and
 * checks several things in turn: the VideoView's path and state, the title, the hint overlay, the
 * route-switch dialog, and the row marker after a pause and resume.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.activity.LiveAct;
import com.beltetor.huilanternbookpark.ui.entity.LiveBroadcastEnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Live broadcast (no entry in this version's interface): started directly with its routes. */
public class LiveTest extends AppTestBase {

    @Test
    public void playsTheGivenPathAndSwitchesRoutesInTheDialog() {
        // The second URL is the first plus a query string, so both reach the same file on the test
        // server but compare as different paths.
        String one = server.baseUrl() + "media/video.mp4", two = one + "?line=2";
        ArrayList<LiveBroadcastEnt> routes = new ArrayList<>();
        routes.add(new LiveBroadcastEnt("线路", "直播一", one, 1));
        routes.add(new LiveBroadcastEnt("线路", "直播二", two, 0));
        Intent intent = new Intent(app(), LiveAct.class)
                .putParcelableArrayListExtra("videoList", routes).putExtra("path", one).putExtra("title", "直播一");
        // setup() carries the activity through create, start, resume and visible, so playback must
        // already have begun when the next assertions run.
        ActivityController<LiveAct> controller = Robolectric.buildActivity(LiveAct.class, intent).setup();
        LiveAct live = controller.get();
        VideoView video = live.findViewById(R.id.video_view);
        assertEquals(one, shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals("直播一", text(live, R.id.app_video_title));

        live.findViewById(R.id.fl_toastView).performClick();   // the hint overlay goes away
        assertEquals(View.GONE, live.findViewById(R.id.fl_toastView).getVisibility());

        live.findViewById(R.id.iv_qiehuanBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.gv_list);
        assertEquals(2, list.getAdapter().getCount());
        // Neither entry stores this label as its first field, so the test pins the adapter's own
        // wording for the second row.
        assertEquals("线路二", rowText(list, 1, R.id.title));
        // performItemClick needs a row view, so one is taken from the adapter for position 1 and
        // passed with id 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(two, shadowOf(video).getVideoPath());
        assertEquals("直播二", text(live, R.id.app_video_title));

        // Pausing and resuming must restart the route chosen in the dialog, not the path from the
        // starting intent.
        controller.pause().resume();   // the chosen route plays again after a pause
        assertEquals(two, shadowOf(video).getVideoPath());
        live.findViewById(R.id.iv_qiehuanBtn).performClick();
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.gv_list);
        // The marker follows the chosen route: row 1 shows it, and row 0 hides it as INVISIBLE
        // rather than GONE.
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.iv_isShowView).getVisibility());
        assertEquals(View.INVISIBLE, row(again, 0).findViewById(R.id.iv_isShowView).getVisibility());
    }
}
