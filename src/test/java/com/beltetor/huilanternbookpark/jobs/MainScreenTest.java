/*
 * Exercises the main shell: the five tabs with their titles and fragments, the slide-out menu and
 * its five items, the profile header, sign-out, cache clearing and the back-key exit. The helpers
 * read state straight from views. menuOpen checks whether the content pane has slid right.
 * shownTab asserts that at most one child fragment of the main container is visible. menuItem
 * opens the menu through its button before tapping a row. later advances the main looper's clock
 * so that delayed posts and animations within that window run.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.activity.MyBookshelfAct;
import com.beltetor.huilanternbookpark.ui.activity.MyCollectionAct;
import com.beltetor.huilanternbookpark.ui.activity.MyDownloadAct;
import com.beltetor.huilanternbookpark.ui.activity.PersonalDataAct;
import com.beltetor.huilanternbookpark.ui.activity.SignInAct;
import com.beltetor.huilanternbookpark.ui.fatherfragment.BuddhistMusicFrag;
import com.beltetor.huilanternbookpark.ui.fatherfragment.FMFrag;
import com.beltetor.huilanternbookpark.ui.fatherfragment.HomeFrag;
import com.beltetor.huilanternbookpark.ui.fatherfragment.RealRepairFrag;
import com.beltetor.huilanternbookpark.ui.fatherfragment.WorkFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 main shell (tabs, menu, header, back-key exit), J9 sign out, J10 clear cache. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void mainShellSwitchesTabsAndOpensMenuItems() {
        signIn("1");
        MainActivity main = startMain();
        waitFor(() -> "明心".equals(text(main, R.id.tv_nickname)));
        assertTrue(userState().getString("avatar_url", "").endsWith("media/avatar_default.png"));
        // The avatar URL is saved to user state before the image loads, and the check waits for
        // the loaded bitmap's width.
        waitFor(() -> imageBitmapWidth(main.findViewById(R.id.profile_image)) == 96);   // the server's 96 px avatar, not the 48 px placeholder
        assertFalse(menuOpen(main));
        assertEquals(HomeFrag.class, shownTab(main));

        // The three arrays are parallel: index i pairs a tab button with its title string and
        // fragment class. Home comes last, so the loop also checks returning to the first tab.
        int[] tabs = {R.id.rb_main_work, R.id.rb_main_RealRepair, R.id.rb_main_BuddhistMusic, R.id.rb_main_fm, R.id.rb_main_home};
        int[] titles = {R.string.rb_main_work, R.string.rb_main_RealRepair, R.string.rb_main_BuddhistMusic, R.string.rb_main_fm, R.string.rb_main_home};
        Class<?>[] frags = {WorkFrag.class, RealRepairFrag.class, BuddhistMusicFrag.class, FMFrag.class, HomeFrag.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            assertEquals(main.getString(titles[i]), text(main, R.id.tv_mainTitle));
            assertEquals(frags[i], shownTab(main));
        }

        // Menu positions 0 to 2 open these screens in this order, and the menu must close before
        // each one starts.
        Class<?>[] screens = {MyCollectionAct.class, MyDownloadAct.class, MyBookshelfAct.class};
        for (int i = 0; i < screens.length; i++) {
            menuItem(main, i);
            assertFalse(menuOpen(main));
            next(main, screens[i]);
        }
        // Position 3 is clear-cache. Its dialog text ends with the clear prompt, and it is
        // dismissed with the no button so nothing is deleted.
        menuItem(main, 3);
        assertTrue(dialogText().endsWith(main.getString(R.string.left_view_toastClear)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        // Position 4 asks to sign out with a fixed prompt.
        menuItem(main, 4);
        assertEquals(main.getString(R.string.left_view_toastSingOUT), dialogText());

        main.findViewById(R.id.lll).performClick();
        // The header tap is acted on after a delay, so the clock is advanced before reading the
        // next started screen.
        later(300);
        next(main, PersonalDataAct.class);
    }

    @Test
    public void signedOutHeaderAndMenu() {
        MainActivity main = startMain();
        assertEquals("佛门子弟", text(main, R.id.tv_nickname));
        // Signed out, the first menu item leads to sign-in instead of the collection screen.
        menuItem(main, 0);
        assertSignIn(main);
        menuItem(main, 4);
        assertEquals("未登录状态，不可退出登录", ShadowToast.getTextOfLatestToast());
        // Signed out, sign-out is refused with a toast only; no confirmation dialog of that type
        // opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VideoSoundDialog);
        main.findViewById(R.id.lll).performClick();
        later(300);
        next(main, SignInAct.class);
    }

    @Test
    public void staleIdentityIsClearedOnStart() {
        // commit writes synchronously, so the stale identity is stored before the main screen
        // starts.
        userState().edit().putString("identity", "stale").putString("nick_name", "旧名").commit();
        MainActivity main = startMain();
        waitFor(() -> userState().getString("identity", null) == null);
        assertNull(userState().getString("nick_name", null));
        assertEquals("佛门子弟", text(main, R.id.tv_nickname));
    }

    @Test
    public void backClosesTheMenuThenTwoPressesExit() {
        MainActivity main = startMain();
        main.findViewById(R.id.v_btn).performClick();
        later(300);
        assertTrue(menuOpen(main));
        // The first back press only closes the open menu and shows no toast.
        back(main);
        assertFalse(menuOpen(main));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The second press only shows the exit hint, and the screen keeps running.
        back(main);
        assertEquals(main.getString(R.string.exit_hints), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so any System.exit during the third press cannot end the test JVM.
        // checkPermission is empty so no other permission is refused, and finally restores the
        // previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(main);
        } finally {
            System.setSecurityManager(before);
        }
        // The third press must finish the activity, kill the process and clear the saved state in
        // the temporary preferences.
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(app().getSharedPreferences("temporary", Context.MODE_PRIVATE).getString("state", null));
    }

    @Test
    public void signOutFromTheMenu() {
        signIn("1");
        MainActivity main = startMain();
        waitFor(() -> "明心".equals(text(main, R.id.tv_nickname)));
        menuItem(main, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        later(300);
        waitFor(() -> userState().getString("identity", null) == null);
        assertEquals(main.getString(R.string.access_network_singin_out_yes), ShadowToast.getTextOfLatestToast());
        assertNull(userState().getString("nick_name", null));
        assertEquals("佛门子弟", text(main, R.id.tv_nickname));
        ShadowActivity.IntentForResult toSignIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SignInAct.class.getName(), toSignIn.intent.getComponent().getClassName());
        // Sign-out opens sign-in for a result with request code 1000.
        assertEquals(1000, toSignIn.requestCode);
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        // This is the cache folder that clear-cache measures and empties.
        File cache = new File(Environment.getExternalStorageDirectory() + "/HuiLanternBookpark/Cache/");
        new File(cache, "books").mkdirs();
        // 1536 bytes plus 512 bytes in a subfolder makes 2048 bytes, shown as 2.0KB, so nested
        // files count toward the size.
        Files.write(new File(cache, "head.jpg").toPath(), new byte[1536]);
        Files.write(new File(cache, "books/a.txt").toPath(), new byte[512]);
        MainActivity main = startMain();
        menuItem(main, 3);
        assertEquals("2.0KB\n" + main.getString(R.string.left_view_toastClear), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        later(300);
        // The folder itself must remain, emptied of both the file and the subfolder.
        assertTrue(cache.isDirectory());
        assertEquals(0, cache.list().length);
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return main;
    }

    /** The content pane slides right while the menu is open. */
    private static boolean menuOpen(MainActivity main) {
        // Child 1 of the drawer layout is the content pane, and its left edge is 0 while the menu
        // is closed.
        return ((ViewGroup) main.findViewById(R.id.dl)).getChildAt(1).getLeft() > 0;
    }

    private static Class<?> shownTab(MainActivity main) {
        Fragment all = main.getSupportFragmentManager().findFragmentById(R.id.frag_mainAll);
        Class<?> shown = null;
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // A second visible fragment would fail here, so at most one tab may show. The
                // method returns null when none is visible.
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** Opens the menu with v_btn as the user does, then taps the item at this position. */
    private static void menuItem(MainActivity main, int position) {
        main.findViewById(R.id.v_btn).performClick();
        later(300);
        assertTrue(menuOpen(main));
        ListView lv = main.findViewById(R.id.lv);
        // getChildAt indexes on-screen rows, so it matches the adapter position only while the
        // menu list is scrolled to its top.
        lv.performItemClick(lv.getChildAt(position), position, lv.getItemIdAtPosition(position));
        later(250);
    }

    private static void later(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        waitFor(() -> true);
    }

    private static void back(MainActivity main) {
        // Both down and up are sent, so handlers listening for either action see a complete press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
    }
}
