/*
 * Presents a scan of nearby Wi-Fi networks in a full-screen dialog list, with back and refresh
 * icons in the header. ScanWifiTask fills networks off the UI thread with one NamedFlag per scan
 * result, flagging the network the device is connected to, and binds a new adapter when it
 * completes. networks is shared state: the item listener indexes it by row position. After each
 * scan it is reset to the adapter's items, so positions match what is displayed.
 */
package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.WifiScanAdapter;
import wifi.model.NamedFlag;
import app.util.AppUtils;
import app.util.ToolbarHelper;

import androidx.fragment.app.DialogFragment;

public class WifiScanFragment extends DialogFragment {

    public Dialog dialog;
    public Activity activity;
    public ListView listView;
    /**
     * Written by doInBackground on a worker thread, then read on the UI thread by onPostExecute
     * and by the item listener.
     */
    public List<NamedFlag> networks;

    public WifiScanFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_listview);
        dialog.show();

        listView = (ListView) dialog.findViewById(R.id.lv);
        ToolbarHelper.setupHeaderWithTwoIcons(activity
                , dialog.findViewById(R.id.header)
                , R.drawable.ic_back, new BackClickListener(this)
                , R.drawable.ic_refresh, new RefreshClickListener(this)
                , getString(R.string.mainWifiScan));
        listView.setEmptyView(dialog.findViewById(R.id.empty));
        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutParent));
        AppUtils.applySecondaryIconColor(activity, (ImageView) dialog.findViewById(R.id.ivEmpty));
        AppUtils.applySecondaryTextColor(activity, (TextView) dialog.findViewById(R.id.tvEmpty));

        // The listener is attached before the first scan starts; it reads networks by the tapped
        // position.
        listView.setOnItemClickListener(new WifiItemClickListener(this));
        //scan Wifi networks
        new ScanWifiTask().execute();

        return dialog;
    }

    @Override
    public void onResume() {
        AppUtils.loadAd(activity, (AdView) dialog.findViewById(R.id.adView));

        // lifecycle callback completed
        super.onResume();
    }

    /**
     * An inner class, so it reaches the enclosing fragment's activity, listView and networks;
     * other classes start it through the fragment.new ScanWifiTask() form.
     */
    public class ScanWifiTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            //start scan
            wifiManager.startScan();
            // startScan only requests a scan, so getScanResults returns whatever results the
            // system currently holds, which may come from an earlier scan.
            List<ScanResult> scanResults = wifiManager.getScanResults();

            List<NamedFlag> connectedList = new ArrayList<>();
            if (scanResults != null) {
                // The connection state is read once and the connected SSID is checked against each
                // result; when Wi-Fi is not connected, every entry is flagged false.
                WifiManager appWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                boolean isConnected = AppUtils.isWifiConnected(activity);
                for (ScanResult scanResult : scanResults) {
                    String name = scanResult.SSID;
                    // Quotes are stripped from getSSID before comparing it with the unquoted scan
                    // SSID, so for example "Cafe" matches Cafe; results that share the connected
                    // name are all flagged.
                    connectedList.add(new NamedFlag(name, isConnected && name.equals(appWifiManager.getConnectionInfo()
                            .getSSID().replaceAll("\"", ""))));
                }
            }
            // Assigned even when empty, so a scan with no results leaves an empty list here until
            // onPostExecute runs.
            networks = connectedList;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty result keeps the previous adapter, so the last non-empty scan stays on
            // screen instead of the empty view.
            if (networks != null && networks.size() > 0) {
                WifiScanAdapter adapter = new WifiScanAdapter(activity, networks);
                listView.setAdapter(adapter);
            }
            // A tap reads the rows shown, which an empty scan left in place.
            if (listView.getAdapter() != null)
                networks = ((WifiScanAdapter) listView.getAdapter()).items;
        }
    }
}
