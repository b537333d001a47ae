package wifi.settings;

import android.content.Context;

import lib.common.Utils;

/**
 * Reads the saved settings.
 *
 * */
public class SettingsHelper {

    public static boolean isOpenNetwork(Context context) {
        // Returns true when the value was never saved.
        return Utils.getBoolean( context, "isOpenNetwork", true );
    }
}
