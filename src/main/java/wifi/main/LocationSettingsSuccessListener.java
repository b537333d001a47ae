package wifi.main;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The location settings are satisfied, so location is on by now: the page asked for goes on to the
 * permission check.
 */
public class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final MainActivity activity;
    public final int featureId;

    public LocationSettingsSuccessListener(MainActivity activity, int featureId) {
        this.activity = activity;
        this.featureId = featureId;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        MainActivity.checkLocationPermissions(activity, featureId);
    }
}
