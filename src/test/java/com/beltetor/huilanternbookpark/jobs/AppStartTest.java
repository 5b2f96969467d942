/*
 * Starts the application and the launcher activity under Robolectric and checks the first screen.
 * The bottom tab group holds five buttons, the home button is checked, and the title shows the
 * home tab's string resource.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.widget.RadioGroup;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherStartsWithItsFiveTabs() {
        assertTrue(app() instanceof BaseApplication);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        RadioGroup tabs = main.findViewById(R.id.rg_home);
        // This counts every child of the group, so a non-button child added to it would change the
        // number too.
        assertEquals(5, tabs.getChildCount());
        assertEquals(R.id.rb_main_home, tabs.getCheckedRadioButtonId());
        assertEquals(main.getString(R.string.rb_main_home), text(main, R.id.tv_mainTitle));
    }
}
