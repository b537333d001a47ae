/*
 * Reads the saved open-network setting, which is true when nothing has been saved.
 */
package wifi.settings;

import android.content.Context;

import app.util.AppUtils;

/**
 * Reads the saved settings.
 *
 * */
public class SettingsHelper {

    public static boolean isOpenNetwork(Context context) {
        return AppUtils.getBoolean( context, "isOpenNetwork", true );
    }
}
