// Stand-in for the vendor SDK's startup initialiser: records that it was initialised, nothing more.
package vendor.sdk.core.startup;

import android.content.Context;

public final class StartupInitializer {

    public static boolean initialised;

    public static void init(Context context) {
        initialised = true;
    }
}
