// Stand-in for me.imid.swipebacklayout.lib.Utils (SwipeBackLayout library, not served by any registry).
package me.imid.swipebacklayout.lib;

import android.app.Activity;

/**
 * The real library flips the window to translucent through hidden framework calls so the screen
 * below shows while sliding. The stand-in keeps the window opaque: the call does nothing.
 */
public class Utils {

    private Utils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
    }
}
