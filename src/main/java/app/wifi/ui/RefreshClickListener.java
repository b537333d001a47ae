package app.wifi.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final WifiScanFragment owner;

    public RefreshClickListener(WifiScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        b.d.b.b_2.a(view);
        // A new task on every tap, because an AsyncTask instance can execute only once.
        owner.new ScanWifiTask().execute();
    }
}
