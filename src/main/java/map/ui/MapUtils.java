package map.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.actionsheet.ActionSheet;
import app.util.Logger;
import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Contains util functions for Map
 *
 */
public class MapUtils {

    /**
     * Calculates distance between two position
     *
     * @param startLatLng    the start position
     * @param destinationLatLng    the end position
     * @return distance in Meters
     */
    public static double distanceBetween(final LatLng startLatLng,
                                         final LatLng destinationLatLng) {

        // Haversine formula. Two points on one meridian, one degree apart, give c of 0.017453 rad,
        // which is about 111,319 m.
        double startLat = Math.toRadians(startLatLng.latitude);
        double endLat = Math.toRadians(destinationLatLng.latitude);

        double dLat = Math.toRadians((destinationLatLng.latitude - startLatLng.latitude));
        double dLng = Math.toRadians((destinationLatLng.longitude - startLatLng.longitude));

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(startLat) * Math.cos(endLat) *
                        Math.sin(dLng / 2) * Math.sin(dLng / 2);

        // atan2 keeps the result stable when a is close to 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // Earth radius of 6,378.1 KM, converted to meters
        double result = c * 6378.1 * 1000.0;

        // Log the distance
        Logger.logError("Distance: " + result);

        return result;
    }

    /**
     * Gets the map style saved in pref
     *
     * @param context the context
     * @return the style config
     */
    public static int getMapStyle(Context context) {
        // The normal map when no style has been saved yet, as the first style listener saves.
        return AppUtils.getInt(context, "mapStyle", GoogleMap.MAP_TYPE_NORMAL);
    }

    /**
     * Prompts user to enable network
     *
     * @param activity the activity
     */
    public static void promptEnableWifi(final Activity activity) {
        ActionSheet actionSheet = new ActionSheet(activity);

        actionSheet.addTitle(activity.getString(R.string.pleaseTurnOnWifi));
        actionSheet.addOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Opens the system Wi-Fi settings screen by its explicit class name rather than by
                // an action.
                intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No such screen on this device: the Wi-Fi settings action opens it instead.
                    AppUtils.openWifiSettings(activity);
                }
            }
        });
        actionSheet.show();
    }
}
