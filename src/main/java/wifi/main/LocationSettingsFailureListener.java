package wifi.main;

import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.util.Logger;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * The location settings are not satisfied. Play services' own dialog turns location on where it
 * can; otherwise the system location settings open. Either way the user taps the page again
 * afterwards, as nothing reads the result.
 */
public class LocationSettingsFailureListener implements OnFailureListener {
    public static final int REQUEST_CHECK_SETTINGS = 100;

    public final MainActivity activity;

    public LocationSettingsFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        if (exception instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exception).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                return;
            } catch (IntentSender.SendIntentException sendException) {
                // The resolution could not start: fall back to the system settings.
                Logger.logError("Location settings resolution failed: " + sendException);
            }
        }
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
