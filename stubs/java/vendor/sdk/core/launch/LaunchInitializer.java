// Stand-in for the vendor SDK's launch initialiser: records that it was initialised, nothing more.
package vendor.sdk.core.launch;

import android.content.Context;

public final class LaunchInitializer {

    public static boolean initialised;

    public static void init(Context context) {
        initialised = true;
    }
}
