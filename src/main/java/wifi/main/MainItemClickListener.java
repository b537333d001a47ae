package wifi.main;

import android.view.View;
import android.widget.AdapterView;

import com.bellatia.wifipasswordrecovery.MainActivity;

/**
 * Main menu taps. Row p opens page p + 1, once location and its permissions are in place.
 */
public class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.checkLocationPermissions(activity, position + 1);
    }
}
