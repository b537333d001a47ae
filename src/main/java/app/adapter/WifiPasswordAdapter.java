/*
 * Supplies list rows for saved network records, showing the name, the password or a no-password
 * text, and the last update time formatted by app language. It keeps the caller's list as the same
 * object, so edits to it need the adapter's change notification. Rows are inflated once and
 * recycled through a holder kept in each view's tag.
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
import wifi.model.WifiRecord;

import com.bellatia.wifipasswordrecovery.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WifiPasswordAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<WifiRecord> items;

    public WifiPasswordAdapter(Activity activity, ArrayList<WifiRecord> wifiList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = wifiList;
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
        // The first index of an element equal to the one at position, by its equals; equal records
        // at 1 and 4 both get id 1.
        return this.items.indexOf(this.items.get(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and cache the children only when no recycled view is offered; otherwise reuse
        // the tagged holder.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.item_wifi_password, null);
            viewHolder.parent = view.findViewById(R.id.layoutParent);
            viewHolder.ssidText = (TextView) view.findViewById(R.id.tvSSID);
            viewHolder.passwordText = (TextView) view.findViewById(R.id.tvPassword);
            viewHolder.timeText = (TextView) view.findViewById(R.id.tvTime);
            viewHolder.rightIcon = (ImageView) view.findViewById(R.id.ivRight);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        WifiRecord wifi = this.items.get(position);
        viewHolder.ssidText.setText(wifi.ssid);
        // An empty password is shown as the no-password string instead of a blank line.
        viewHolder.passwordText.setText(AppUtils.isEmpty(wifi.password) ? this.activity.getString(R.string.noPasswordRequired) : wifi.password);
        // The pattern depends on whether the appLanguage string resource equals VN: day before
        // month for that value, month before day otherwise. timeUpdated is read as milliseconds
        // since the epoch, and a new formatter is built on each bind using the device's default
        // locale for month names.
        viewHolder.timeText.setText(this.activity.getString(R.string.appLanguage).equals("VN") ? new SimpleDateFormat("dd MMMM yyyy. HH:mm:ss").format(new Date(wifi.timeUpdated)) : new SimpleDateFormat("MMMM dd yyyy. HH:mm:ss").format(new Date(wifi.timeUpdated)));
        // Colors are reapplied on each bind so a recycled row matches the current theme.
        AppUtils.applyItemBackground(this.activity, viewHolder.parent);
        AppUtils.applyTextColor(this.activity, viewHolder.ssidText);
        AppUtils.applySecondaryTextColor(this.activity, viewHolder.timeText);
        AppUtils.applySecondaryIconColor(this.activity, viewHolder.rightIcon);
        return view;
    }

    /**
     * Holds one inflated row's child views, created once per row and reused through the tag.
     */
    public static class ViewHolder {
        public View parent;
        public TextView passwordText;
        public ImageView rightIcon;
        public TextView ssidText;
        public TextView timeText;
    }
}
