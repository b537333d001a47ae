package map.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import app.util.AppUtils;

/**
 * OnClick listener for Map style 3
 * Saves the style and applies the saved style to the map
 */
public final class MapStyleThreeListener implements View.OnClickListener {

    public final Activity activity;
    public final GoogleMap map;

    /**
     * Keeps the activity used for saving and the map that receives the style.
     */
    public MapStyleThreeListener(Activity activity,
                                 GoogleMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        // Saved before reading back, because the value passed to map.setMapType comes from
        // storage and not from the constant.
        AppUtils.saveInt(activity, "mapStyle", GoogleMap.MAP_TYPE_TERRAIN);
        map.setMapType(MapUtils.getMapStyle(activity));
    }
}
