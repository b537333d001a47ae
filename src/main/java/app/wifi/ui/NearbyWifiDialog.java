/*
 * Shows a dialog with a map and a drawer list of shared Wi-Fi networks near the user's first
 * location fix, along with a header about the network the device is connected to. The first fix in
 * onLocationChanged starts a chain: updateAddress geocodes the point on a worker thread, then on
 * the UI thread places the user's marker and calls loadNearbyWifi. loadNearbyWifi posts the
 * coordinates on another worker thread and, back on the UI thread, fills the list, drops one map
 * marker per network and zooms the camera. The map, the list, the adapter and the coordinate
 * fields are shared between these threads and the click handlers, and map must be set before any
 * method that uses it runs.
 */
package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.actionsheet.ActionSheet;
import app.adapter.WifiFreeAdapter;
import app.util.ToolbarHelper;
import app.util.AppUtils;
import map.ui.MapStyleFourListener;
import map.ui.MapStyleOneListener;
import map.ui.MapStyleThreeListener;
import map.ui.MapStyleTwoListener;
import map.ui.MapUtils;
import wifi.model.WifiDetails;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.BitmapDescriptorFactoryDelegate;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallbackWrapper;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.CameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog fragment that is also the location listener and the click handler for the views whose ids
 * onClick switches on; all state is kept in public fields so that helper listener classes can
 * reach it through an owner reference.
 */
public class NearbyWifiDialog extends DialogFragment implements LocationListener, View.OnClickListener {

    public ImageView wifiIcon;
    public ImageView statusIcon;
    public TextView nameText;
    public TextView passwordText;
    public ImageButton infoButton;
    public ImageButton shareButton;
    public ImageButton closeButton;
    public TextView ssidText;
    public TextView headerInfoText;
    public Button shareUpdateButton;
    public Button connectButton;
    public TextView myLocationText;

    /**
     * Rewires the single share/update footer button; when the connected network is already in the
     * list it becomes Update with a share-dialog listener, otherwise Share with the default
     * listener. Only the text and listener change, so a button disabled by wifiReceiver stays
     * disabled.
     */
    public static void setShareButtonMode(final NearbyWifiDialog owner, boolean isConnectedWifiInList) {
        if (isConnectedWifiInList) {
            owner.shareUpdateButton.setText(owner.activity.getString(R.string.buttonUpdate));
            owner.shareUpdateButton.setOnClickListener(new ShareDialogClickListener(owner));
        } else {
            owner.shareUpdateButton.setText(owner.activity.getString(R.string.share));
            owner.shareUpdateButton.setOnClickListener(new DefaultShareClickListener(owner));
        }
    }

    public DrawerLayout drawerLayout;
    public ListView wifiListView;
    public RelativeLayout reloadLayout;
    public RelativeLayout locationLayout;
    /**
     * Replaced by a new list, and wifiAdapter by a new adapter, on every loadNearbyWifi, so
     * entries never carry over between loads.
     */
    public ArrayList<WifiDetails> wifiList;
    public WifiFreeAdapter wifiAdapter;
    /**
     * A value of exactly 0,0 in latitude and longitude means no fix yet; onLocationChanged only
     * accepts a fix while both are still zero.
     */
    public double latitude = 0;
    public double longitude = 0;
    /**
     * Coordinates of the first fix; updateAddress copies the geocoded address into lastAddress
     * only while the current coordinates still equal these.
     */
    public double lastLatitude = 0;
    public double lastLongitude = 0;
    /**
     * Starts empty and is written by the updateAddress worker thread before it posts to the UI
     * thread; showMyLocation uses it as the marker snippet.
     */
    public String address = "";
    public String lastAddress = "";

    /**
     * Places the user's own marker at latitude and longitude with a custom drawable, the
     * myLocation title and the geocoded address as snippet, so call it after updateAddress has set
     * address. The marker is lost on the next map.clear in loadNearbyWifi, which is why that
     * method calls this again afterwards.
     */
    public final void showMyLocation() {
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position = new LatLng(latitude, longitude);

        BitmapDescriptor icon;
        try {
            BitmapDescriptorFactoryDelegate factory = BitmapDescriptorFactory.factory;
            // Throws if the maps bitmap factory has not been initialized yet, which in practice
            // means the map must already be ready.
            Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            icon = new BitmapDescriptor(factory.fromResource(R.drawable.ic_my_location));
        } catch (RemoteException e) {
            // Wraps the checked RemoteException from the maps service in an unchecked exception,
            // so a failure here propagates to the caller instead of being ignored.
            throw new RuntimeRemoteException(e);
        }

        // Add resource to marker
        markerOptions.icon = icon;

        // Set title
        markerOptions.title = activity.getString(R.string.myLocation);

        // Set address for this location.
        markerOptions.snippet = address;

        // Add marker
        map.addMarker(markerOptions);
    }

    public Dialog dialog;
    /**
     * Null until the map is ready; onClick, showMyLocation, addLocationMarker, loadNearbyWifi and
     * updateAddress all dereference it without a check.
     */
    public GoogleMap map;

    public Activity activity;
    public String sharedPassword;
    public String sharedType;
    public String sharedAddress;

    /**
     * Updates the connected-network header each time the broadcast arrives. When connected it
     * shows the SSID and starts a worker thread to decide between share and update; otherwise it
     * turns the button into OK that opens the system Wi-Fi settings.
     */
    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @SuppressWarnings("deprecation")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppUtils.isWifiConnected(activity)) {

                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                // Android reports the SSID wrapped in double quotes when it is valid UTF-8, so all
                // quotes are stripped; for example "Cafe" becomes Cafe.
                String currentWifiSSIDNoQuote = wifiManager.getConnectionInfo().getSSID().replaceAll("\"", "");

                ssidText.setText(currentWifiSSIDNoQuote);
                headerInfoText.setText(context.getString(R.string.connected));

                // The button is disabled and shows the processing text while the checker thread
                // runs, so it cannot be pressed in its previous mode.
                shareUpdateButton.setEnabled(false);
                shareUpdateButton.setText(activity.getString(R.string.processing));

                new Thread(new WifiBssidChecker(NearbyWifiDialog.this)).start();

            } else {
                ssidText.setText(context.getString(R.string.notConnectWifi));
                headerInfoText.setText(context.getString(R.string.notConnectWifiInfo));
                shareUpdateButton.setText(android.R.string.ok);
                shareUpdateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // Targets the settings screen by explicit package and class name, which
                        // not every device has, hence the fallback below.
                        intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No such screen on this device: the Wi-Fi settings action opens it instead.
                            AppUtils.openWifiSettings(activity);
                        }
                    }
                });
            }
        }
    };

    /**
     * Builds the dialog, finds all views into the public fields, wires the header icons and
     * requests the map asynchronously, then applies theme colors and tints. Views must be found
     * before anything that reads the fields, such as wifiReceiver or the location chain, runs.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = getActivity();
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_wifi_free);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up of Back is acted on and consumed: if the left drawer is open the
                // first press closes it, otherwise it dismisses the dialog. Key-down and other
                // keys return false and go to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawers();
                    } else {
                        dismiss();
                    }

                    return true;
                }
                return false;
            }
        });
        dialog.show();

        myLocationText = (TextView) dialog.findViewById(R.id.tvMyLocation);
        drawerLayout = (DrawerLayout) dialog.findViewById(R.id.drawerLayout);
        wifiListView = (ListView) dialog.findViewById(R.id.lvLeft);
        reloadLayout = (RelativeLayout) dialog.findViewById(R.id.layoutReLoad);
        locationLayout = (RelativeLayout) dialog.findViewById(R.id.rlLocation);
        wifiIcon = (ImageView) dialog.findViewById(R.id.iv);
        statusIcon = (ImageView) dialog.findViewById(R.id.ivRight);
        nameText = (TextView) dialog.findViewById(R.id.tvName);
        passwordText = (TextView) dialog.findViewById(R.id.tvPassword);
        infoButton = (ImageButton) dialog.findViewById(R.id.ibInfo);
        shareButton = (ImageButton) dialog.findViewById(R.id.ibShare);
        closeButton = (ImageButton) dialog.findViewById(R.id.ibClose);
        ssidText = (TextView) dialog.findViewById(R.id.tvWifiHeaderSSID);
        headerInfoText = (TextView) dialog.findViewById(R.id.tvWifiHeaderInfo);
        shareUpdateButton = (Button) dialog.findViewById(R.id.btShareUpdate);
        connectButton = (Button) dialog.findViewById(R.id.btConnect);

        ToolbarHelper.setupHeaderWithTwoIcons(
                activity,
                dialog.findViewById(R.id.header),
                R.drawable.ic_search, new DrawerOpenClickListener(this),
                R.drawable.ic_cancel, new DismissClickListener(this),
                getString(R.string.mainWifiFree)
        );

        wifiListView.setEmptyView(dialog.findViewById(R.id.empty));

        // The map fragment is looked up by id in the parent fragment manager, so the map view
        // declared in the dialog layout must be registered there by now; a missing fragment makes
        // the next lines throw.
        SupportMapFragment mapFragment = (SupportMapFragment) getParentFragmentManager().findFragmentById(R.id.map);
        MapReadyCallback callback = new MapReadyCallback(this);
        // Throws unless called on the main thread, which onCreateDialog is.
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        SupportMapFragment.LifecycleHelper lifecycleHelper = mapFragment.lifecycleHelper;
        IMapFragmentDelegate delegate = lifecycleHelper.delegate;
        // If the map delegate exists the callback is handed to the maps service right away;
        // otherwise it is queued and delivered once the fragment creates its map.
        if (delegate != null) {
            SupportMapFragment.MapFragmentDelegate mapDelegate = (SupportMapFragment.MapFragmentDelegate) delegate;
            try {
                mapDelegate.googleMapDelegate.getMapAsync(new OnMapReadyCallbackWrapper(callback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            // The map is not created yet, so the callback waits in the queue
            lifecycleHelper.pendingCallbacks.add(callback);
        }

        AppUtils.tintImage(activity, wifiIcon);
        AppUtils.applyTint(activity, infoButton, R.color.text);
        AppUtils.applyTint(activity, shareButton, R.color.text);
        AppUtils.applyTint(activity, closeButton, R.color.text);
        connectButton.setTextColor(AppUtils.getAppColor(activity));

        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutParent));

        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutLeft));
        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutReLoad));


        // The footer and the two divider views switch between light and dark resources according
        // to the current theme.
        dialog.findViewById(R.id.footer).setBackgroundResource(AppUtils.isLightTheme(activity) ? R.drawable.bg_footer : R.drawable.bg_footer_dark);
        dialog.findViewById(R.id.v1).setBackgroundColor(AppUtils.getColor(activity, AppUtils.isLightTheme(activity) ? R.color.borderBlur : R.color.borderBlurDark));
        dialog.findViewById(R.id.v2).setBackgroundColor(AppUtils.getColor(activity, AppUtils.isLightTheme(activity) ? R.color.borderBlur : R.color.borderBlurDark));

        AppUtils.applyTextColor(activity, ssidText);
        AppUtils.applyTextColor(activity, headerInfoText);
        AppUtils.setupButton(activity, shareUpdateButton);
        AppUtils.applyTextColor(activity, myLocationText);
        AppUtils.applyIconColor(activity, (ImageView) dialog.findViewById(R.id.ivMyLocation));
        AppUtils.applyIconColor(activity, (ImageView) dialog.findViewById(R.id.ivMapSettings));
        AppUtils.applySecondaryIconColor(activity, (ImageView) dialog.findViewById(R.id.ivEmpty));
        AppUtils.applySecondaryTextColor(activity, (TextView) dialog.findViewById(R.id.tvEmpty));
        AppUtils.setupButton(activity, (Button) dialog.findViewById(R.id.btReload));
        dialog.findViewById(R.id.layoutMyWifi).setBackgroundResource(AppUtils.isLightTheme(activity) ? R.drawable.bg_header : R.drawable.bg_header_dark);

        return dialog;
    }

    /**
     * Fills the detail panel for one network and rebinds connect, info and share to that network.
     * For example ssid Cafe and distance 120m show as Cafe (120m); an empty password shows the
     * noPasswordRequired text instead.
     */
    public static void bindWifiInfo(final NearbyWifiDialog owner, final WifiDetails wifi) {
        owner.wifiIcon.setImageResource(R.drawable.ic_wifi);
        owner.nameText.setText(wifi.ssid + " (" + wifi.distance + ")");

        boolean hasNoPassword = AppUtils.isEmpty(wifi.password);
        String unlockText = owner.activity.getString(R.string.noPasswordRequired);
        String password = hasNoPassword ? unlockText : wifi.password;
        owner.passwordText.setText(password);

        owner.connectButton.setVisibility(View.VISIBLE);
        owner.connectButton.setOnClickListener(new ConnectClickListener(owner, wifi));
        owner.infoButton.setOnClickListener(new ShowPasswordClickListener(owner, wifi));
        owner.shareButton.setOnClickListener(new WifiPasswordCopyListener(owner, wifi));
    }

    /**
     * Every tap is animated first; the ids handled below belong to the dialog's own views, and any
     * other id falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        AppUtils.animateClick(v);
        LatLng latLng = null;

        switch (v.getId()) {
            // Reload closes the drawer and restarts the whole fetch, but only with a network;
            // without one it just shows a message and keeps the current list.
            case R.id.btReload:
                if (AppUtils.isNetworkAvailable(activity)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    loadNearbyWifi();
                } else {
                    AppUtils.showNoNetworkMessage(activity);
                }
                break;
            // Tapping the location text and the location icon both recenter the camera on the
            // stored fix without changing the zoom.
            case R.id.tvMyLocation:
                latLng = new LatLng(latitude, longitude);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                break;
            // Hides the location panel with a fade; nothing here shows it again, and
            // loadNearbyWifi also hides it.
            case R.id.ibClose:
                locationLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                locationLayout.setVisibility(View.GONE);
                break;
            case R.id.ivMapSettings:
                ActionSheet actionSheet = new ActionSheet(activity);
                actionSheet.addTitle(activity.getString(R.string.mapStyle));
                // One button per map type; the third argument is false only for the style MapUtils
                // currently reports, and each listener receives the activity and the map to apply
                // its style.
                actionSheet.addButton(
                        activity.getString(R.string.mapStyleNormal),
                        new MapStyleOneListener(activity, map),
                        MapUtils.getMapStyle(activity) != GoogleMap.MAP_TYPE_NORMAL
                );
                actionSheet.addButton(
                        activity.getString(R.string.mapStyleSatellite),
                        new MapStyleTwoListener(activity, map),
                        MapUtils.getMapStyle(activity) != GoogleMap.MAP_TYPE_SATELLITE
                );
                actionSheet.addButton(
                        activity.getString(R.string.mapStyleTerrain),
                        new MapStyleThreeListener(activity, map),
                        MapUtils.getMapStyle(activity) != GoogleMap.MAP_TYPE_TERRAIN
                );
                actionSheet.addButton(
                        activity.getString(R.string.mapStyleHybrid),
                        new MapStyleFourListener(activity, map),
                        MapUtils.getMapStyle(activity) != GoogleMap.MAP_TYPE_HYBRID
                );
                actionSheet.setCloseText();
                actionSheet.show();
                break;
            case R.id.ivMyLocation:
                latLng = new LatLng(latitude, longitude);
                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before the view is torn down so the map fragment can be removed from the parent
        // manager while it still exists.
        FragmentManager frManager = getParentFragmentManager();
        Fragment fragment = frManager.findFragmentById(R.id.map);
        if (fragment != null) {
            FragmentTransaction ft = frManager.beginTransaction();
            // Removes the map fragment, so the layout can declare it again next time
            ft.remove(fragment);
            // Allows the commit after the state is saved; a plain commit would throw in that case.
            ft.commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // An ad is loaded into the dialog's ad view on every resume, so dialog must already be
        // created.
        AppUtils.loadAd(activity, (AdView) dialog.findViewById(R.id.adView));
        super.onResume();
    }

    /**
     * Adds one red default marker for a network; loadNearbyWifi passes the SSID as title and the
     * item's list index as snippet, for example the third item gets snippet 2.
     */
    public final void addLocationMarker(double lat, double lng, String title, String snippet) {
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position = new LatLng(lat, lng);

        BitmapDescriptor icon;
        try {
            BitmapDescriptorFactoryDelegate factory = BitmapDescriptorFactory.factory;
            Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            // Default marker with hue 0 (red)
            icon = new BitmapDescriptor(factory.defaultMarkerWithHue(0.0F));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Add resource to marker
        markerOptions.icon = icon;

        // Set title
        markerOptions.title = title;

        // Set snippet for this location.
        markerOptions.snippet = snippet;

        // Add marker
        map.addMarker(markerOptions);
    }

    /**
     * Clears the list, shows a spinner and fetches networks around the stored coordinates on a
     * worker thread, then applies the result on the UI thread. Success rebuilds markers and
     * camera; a bad payload or failed request opens the drawer with the reload panel.
     */
    public final void loadNearbyWifi() {
        // A new list and adapter are bound before the thread starts, so the UI thread later
        // appends to the same list the adapter shows.
        wifiList = new ArrayList<>();
        wifiAdapter = new WifiFreeAdapter(activity, wifiList);
        wifiListView.setAdapter(wifiAdapter);

        // The reload panel stays hidden while loading and is shown again only on a failed request
        // or parse error.
        reloadLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        statusIcon.setImageResource(R.drawable.ic_spinner);
        statusIcon.startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.rotate_spinner)
        );

        new Thread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = NearbyWifiDialog.this.activity;
                // Coordinates are read once when the thread starts; a later change to the fields
                // does not affect this request.
                String latitude = Double.toString(NearbyWifiDialog.this.latitude);
                String longitude = Double.toString(NearbyWifiDialog.this.longitude);
                // Form-encoded body, for example wifiLatitude=10.5&wifiLongitude=106.7 for a fix
                // at 10.5, 106.7.
                String param = "wifiLatitude=" + latitude + "&wifiLongitude=" + longitude;
                // Blocking request made off the UI thread; a null result is handled below as a
                // server error.
                final JSONObject response = AppUtils.postJson(activity, AppUtils.decode("aHR0cHM6Ly9kZXYuZGVzYS52bi9hcGkvdjEzL3dpZmkvc2VsZWN0"), param);

                NearbyWifiDialog.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        statusIcon.clearAnimation();
                        statusIcon.setImageResource(R.drawable.ic_cancel);

                        // The spinner is replaced with the cancel icon before any branch, so every
                        // outcome ends the loading state.
                        if (response != null) {
                            try {
                                if (AppUtils.isSuccess(response)) {
                                    // The markers of an earlier load and the own marker that
                                    // updateAddress placed give way to the ones added below.
                                    NearbyWifiDialog.this.map.clear();

                                    // Each item must carry all ten string keys read below; a
                                    // missing key throws JSONException and jumps to the catch,
                                    // keeping the items and markers already added.
                                    JSONArray data = response.getJSONArray("data");
                                    int count = 0;
                                    double totalLatitude = 0;
                                    double totalLongitude = 0;

                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject item = data.getJSONObject(i);

                                        String id = item.getString("wifiId");
                                        String ssid = item.getString("wifiSSID");
                                        String password = item.getString("wifiPassword");
                                        String type = item.getString("wifiType");
                                        String latitude = item.getString("wifiLatitude");
                                        String longitude = item.getString("wifiLongitude");
                                        String address = item.getString("wifiAddress");
                                        String createTime = item.getString("wifiTimeCreate");
                                        String updateTime = item.getString("wifiTimeUpdate");
                                        String distance = item.getString("wifiDistance");

                                        WifiDetails wifiDetails = new WifiDetails(id, ssid, password, type, latitude, longitude, address, createTime, updateTime, distance);
                                        // The adapter is notified per item, so the list grows row
                                        // by row within this UI pass.
                                        wifiList.add(wifiDetails); // add item to Array List
                                        wifiAdapter.notifyDataSetChanged(); // notify for data change

                                        // The coordinates are parsed from strings here and again
                                        // for the sums below; the index becomes the marker
                                        // snippet.
                                        addLocationMarker(Double.parseDouble(latitude), Double.parseDouble(longitude), ssid, "" + i);

                                        totalLatitude += Double.parseDouble(latitude);
                                        totalLongitude += Double.parseDouble(longitude);
                                        count = count + 1;
                                    }

                                    // Restores the own marker removed by map.clear, using the
                                    // address set by updateAddress.
                                    showMyLocation();

                                    // The camera target is the plain average of all network
                                    // coordinates. For example, latitudes 10 and 12 give 11. With
                                    // no network it is the user's own location.
                                    double zoomLat = count > 0 ? totalLatitude / count : NearbyWifiDialog.this.latitude;
                                    double zoomLng = count > 0 ? totalLongitude / count : NearbyWifiDialog.this.longitude;

                                    LatLng target = new LatLng(zoomLat, zoomLng);

                                    LatLng myLocation = new LatLng(NearbyWifiDialog.this.latitude, NearbyWifiDialog.this.longitude);
                                    double distance = MapUtils.distanceBetween(myLocation, target);

                                    // Pick the zoom level at which both points still fit on screen
                                    double zoomFactor = distance * 2 * 4;
                                    // The level falls back to 1 if no power in the loop is large
                                    // enough.
                                    int level = 1;
                                    // Takes the smallest i where 61 times 2 to the i reaches the
                                    // factor and uses 20 minus i. For example a distance of 1000
                                    // gives factor 8000; 61 times 128 is 7808, too small, 61 times
                                    // 256 is 15616, so i is 8 and the level is 12. A distance of 0
                                    // gives i 1 and level 19.
                                    for (int i = 1; i <= 21; i++) {
                                        double z = Math.pow(2, i);
                                        double result = z * 61;
                                        if (result >= zoomFactor) {
                                            level = 20 - i;
                                            break;
                                        }
                                    }

                                    CameraUpdate cameraUpdate;
                                    try {
                                        // Builds the zoomed update through the raw factory
                                        // delegate, which throws if the maps camera factory is not
                                        // yet initialized.
                                        CameraUpdateFactoryDelegate factory = CameraUpdateFactory.factory;
                                        Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                                        cameraUpdate = new CameraUpdate(factory.newLatLngZoom(target, level));
                                    } catch (RemoteException remoteException) {
                                        throw new RuntimeRemoteException(remoteException);
                                    }
                                    map.moveCamera(cameraUpdate);

                                } else {
                                    // An unsuccessful response keeps the previous markers, since
                                    // map.clear is only reached on success, and only opens the
                                    // drawer, where the empty view shows because the list is new.
                                    drawerLayout.openDrawer(Gravity.START);
                                }
                            } catch (JSONException e) {
                                // On a malformed payload the own marker is added, though map.clear
                                // may already have run, and the drawer opens with the reload
                                // panel.
                                e.printStackTrace();
                                showMyLocation();
                                drawerLayout.openDrawer(Gravity.START);
                                reloadLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null response means the request failed, so the user gets the
                            // server error message and the reload option.
                            drawerLayout.openDrawer(Gravity.START);
                            reloadLayout.setVisibility(View.VISIBLE);
                            AppUtils.showServerError(activity);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Recenters on the fix, shows processing in the location text, then geocodes on a worker
     * thread. Its UI step sets the text, places the own marker and starts loadNearbyWifi, so the
     * nearby search always follows the address lookup.
     */
    public final void updateAddress() {
        LatLng loc = new LatLng(latitude, longitude);
        map.moveCamera(CameraUpdateFactory.newLatLng(loc));
        myLocationText.setText(activity.getString(R.string.processing));

        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = NearbyWifiDialog.this.activity;
                String addressString = "";

                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one result; an empty list makes get(0) throw, which the
                    // catch below turns into an empty string like any other geocoder failure.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    addressString = addresses.get(0).getAddressLine(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty or failed lookup falls back to the unknownLocation string, so address
                // is never left empty after this runs.
                address = AppUtils.isEmpty(addressString) ? context.getString(R.string.unknownLocation) : addressString;
                NearbyWifiDialog.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // lastAddress only follows the address while the position is still the one
                        // recorded as last.
                        if (latitude == lastLatitude && longitude == lastLongitude) {
                            lastAddress = address;
                        }

                        myLocationText.setText(address);
                        showMyLocation();
                        loadNearbyWifi();
                    }
                });
            }
        }).start();
    }

    /**
     * Only the first fix is taken: once latitude or longitude is non-zero, later fixes are
     * ignored. The geocoded address reaches lastAddress only if lastLatitude and lastLongitude,
     * set right after updateAddress starts, still match when the UI step runs.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (latitude == 0 && longitude == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            updateAddress();
            lastLatitude = latitude;
            lastLongitude = longitude;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if wifiReceiver was never registered
        // on this activity, so registration must have happened before destruction.
        activity.unregisterReceiver(wifiReceiver);
        // The dialog may still be waiting for a first fix (see MapReadyCallback)
        ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }
}
