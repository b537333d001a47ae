package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import wifi.server.WifiServerStub;

/**
 * What the tests share: the app's start as MainActivity, the host state a page needs (location on,
 * permissions granted), a tap on a main row, and waiting for work that the app hands to threads.
 */
public class AppTestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Location on and the four permissions the main menu checks granted, then MainActivity started. */
    public static MainActivity startReady() {
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** The server stand-in on 127.0.0.1, with the app's `server` preference pointing at it. */
    public static WifiServerStub startServer() throws Exception {
        WifiServerStub server = new WifiServerStub(0);
        server.start();
        app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("server", "http://127.0.0.1:" + server.getPort()).commit();
        return server;
    }

    /** Taps main row `row` (0 to 4) as a user would and returns the page it opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(MainActivity activity, int row, Class<T> page) {
        ListView list = activity.findViewById(R.id.lv);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(page.getSimpleName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it), for 10 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out waiting");
    }
}
