package com.bellatia.wifipasswordrecovery;

import android.content.Context;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wifi.server.WifiServerStub;

/**
 * The app's start here (README): the server stand-in on 127.0.0.1, the `server` preference pointing
 * at it, and MainActivity under Robolectric, printing what its main screen and sidebar show.
 * Left out of the test run; `mvn -q test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WifiServerStub server = new WifiServerStub(0);
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("server", "http://127.0.0.1:" + server.getPort()).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Server stand-in: http://127.0.0.1:" + server.getPort());
        System.out.println("== Main screen ==\n" + MainActivityTest.rows((ListView) activity.findViewById(R.id.lv)));
        System.out.println("== Sidebar ==\n" + MainActivityTest.rows((ListView) activity.findViewById(R.id.lvLeft)));
        server.stop();
    }
}
