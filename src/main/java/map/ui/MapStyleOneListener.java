package map.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import app.util.AppUtils;

/**
 * OnClick listener for Map style 1
 * Saves the style and applies the saved style to the map
 */
public final class MapStyleOneListener implements View.OnClickListener {

    public final Activity activity;
    public final GoogleMap listener;

    /**
     * Keeps the activity used for saving and the target that receives the style.
     */
    public MapStyleOneListener(Activity activity,
                               GoogleMap listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Saved before reading back, because the value passed to listener.a comes from storage and
        // not from the constant 1.
        AppUtils.saveInt(activity, "mapStyle", 1);
        listener.a(MapUtils.getMapStyle(activity));
    }
}
