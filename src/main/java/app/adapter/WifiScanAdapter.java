/*
 * Supplies list rows for named on/off entries: each row shows the entry's name and a trailing
 * icon, a done mark in the main icon color when the entry is enabled or a right arrow in the
 * secondary color when it is not. Rows are inflated once and recycled through a holder kept in the
 * view's tag. The caller's list is kept as the same object, so edits to it need the adapter's
 * change notification.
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
import wifi.model.NamedFlag;

import com.bellatia.wifipasswordrecovery.R;

import java.util.List;

public class WifiScanAdapter extends BaseAdapter {
    public Activity activity;
    public LayoutInflater inflater;
    public List<NamedFlag> items;

    public WifiScanAdapter(Activity activity, List<NamedFlag> features) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = features;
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
        // The first index whose element equals the one at position, so equal entries share one id.
        return this.items.indexOf(this.items.get(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // No recycled view: inflate one and cache its children; otherwise read the holder back
        // from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.item_wifi_scan, null);
            viewHolder.parent = view.findViewById(R.id.layoutParent);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv);
            viewHolder.rightIcon = (ImageView) view.findViewById(R.id.ivRight);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        NamedFlag item = this.items.get(position);
        viewHolder.nameText.setText(item.name);
        // The item background goes on the leading icon here and on the row root further down.
        AppUtils.applyItemBackground(this.activity, viewHolder.iconView);
        // Both branches set the image and its tint, so a recycled row never keeps the previous
        // entry's icon or color.
        if (item.enabled) {
            viewHolder.rightIcon.setImageResource(R.drawable.ic_done);
            AppUtils.applyIconColor(this.activity, viewHolder.rightIcon);
        } else {
            viewHolder.rightIcon.setImageResource(R.drawable.ic_right_arrow);
            AppUtils.applySecondaryIconColor(this.activity, viewHolder.rightIcon);
        }
        AppUtils.applyItemBackground(this.activity, viewHolder.parent);
        AppUtils.applyIconColor(this.activity, viewHolder.iconView);
        AppUtils.applyTextColor(this.activity, viewHolder.nameText);
        return view;
    }

    /**
     * Holds one inflated row's child views for reuse through the tag.
     */
    public static class ViewHolder {
        public View parent;
        public ImageView iconView;
        public TextView nameText;
        public ImageView rightIcon;
    }
}
