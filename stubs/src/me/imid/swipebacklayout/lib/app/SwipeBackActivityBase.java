// Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivityBase (SwipeBackLayout library, not served by any registry).
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the screen away and finishes the activity. */
    void scrollToFinishActivity();
}
