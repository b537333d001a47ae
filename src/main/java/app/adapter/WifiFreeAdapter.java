/*
 * Supplies list rows for nearby network entries, each showing the network name, its password or a
 * fixed no-password text, and a distance. The list given to the constructor is kept as the same
 * object, so after the caller edits it the adapter's change notification must be called for the
 * list to redraw. Each row is inflated once and then recycled, with a holder stored in the view's
 * tag so later binds skip the view lookups.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import wifi.model.WifiDetails;

import com.bellatia.wifipasswordrecovery.R;

import java.util.List;

public class WifiFreeAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<WifiDetails> items;

    public WifiFreeAdapter(Activity activity, List<WifiDetails> wifiDetails) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = wifiDetails;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the first index whose element is equal to the one at position, by the element's
        // own equals, so equal entries share one id; with equal entries at 0 and 2, position 2
        // yields 0.
        return this.items.indexOf(this.items.get(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle, so a row is inflated and its children
        // cached in a new holder; otherwise the holder comes back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            // With no parent given, the layout root's own layout parameters are not applied.
            view = this.inflater.inflate(R.layout.item_wifi_free, null);
            viewHolder.parent = view.findViewById(R.id.layoutParent);
            viewHolder.typeIcon = (ImageView) view.findViewById(R.id.ivWifiType);
            viewHolder.ssidText = (TextView) view.findViewById(R.id.tvWifiSSID);
            viewHolder.passwordText = (TextView) view.findViewById(R.id.tvWifiPassword);
            viewHolder.distanceText = (TextView) view.findViewById(R.id.tvWifiDistance);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        WifiDetails wifiDetails = this.items.get(position);
        viewHolder.ssidText.setText(wifiDetails.ssid);
        // A password that the shared empty check rejects is shown as the no-password string rather
        // than left blank.
        viewHolder.passwordText.setText(AppUtils.isEmpty(wifiDetails.password) ? this.activity.getString(R.string.noPasswordRequired) : wifiDetails.password);
        viewHolder.distanceText.setText(wifiDetails.distance);
        // Colors are applied on every bind, not only on inflate, so a recycled row takes the
        // colors current at bind time.
        AppUtils.applyItemBackground(this.activity, viewHolder.parent);
        AppUtils.applyIconColor(this.activity, viewHolder.typeIcon);
        AppUtils.applyTextColor(this.activity, viewHolder.ssidText);
        AppUtils.applySecondaryTextColor(this.activity, viewHolder.distanceText);
        return view;
    }

    /**
     * Holds one inflated row's child views so each bind avoids repeated lookups.
     */
    public static class ViewHolder {
        public View parent;
        public TextView distanceText;
        public TextView passwordText;
        public TextView ssidText;
        public ImageView typeIcon;
    }
}
