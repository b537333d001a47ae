/*
 * Feeds a list of MenuItem entries to a list view, each shown with a single layout that holds both
 * a header section and an item section. getView inflates that layout only when no view can be
 * reused, caches its child views in a ViewHolder stored as the view's tag, and on every call
 * rebinds each property from the item at that position. The items list is held by reference, so
 * changes to it show after the adapter is notified. Colors and selector drawables are chosen from
 * the current theme at bind time, so a theme change takes effect on the next redraw.
 */
package app.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.MenuItem;

import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    public Activity activity;

    public List<MenuItem> items;
    public LayoutInflater inflater;

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the first index of an element equal to the item, which is position itself unless an
     * earlier entry compares equal to it.
     */
    @Override public long getItemId(int position) {
        return items.indexOf(items.get(position));
    }

    /**
     * Cached child views of one inflated row, saving a findViewById pass each time the row is
     * reused.
     */
    public static class ViewHolder {
        public RelativeLayout rlTitle;
        public RelativeLayout rlItem;

        public TextView tvTitle;
        public TextView tvTitleDes;

        public TextView tvItem;
        public TextView tvItemDes;

        public ImageView ivIcon;
        public ImageView ivRight;
        public ImageView ivCheckbox;
    }

    @Override public View getView(final int position,
                                  View convertView,
                                  ViewGroup parent) {
        // using viewHolder
        ViewHolder holder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up and cached once.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_menu, null);

            holder.rlTitle = (RelativeLayout) convertView.findViewById(R.id.rlTitle);
            holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rlItem);

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTitleDes = (TextView) convertView.findViewById(R.id.tvTitleDes);

            holder.tvItem = (TextView) convertView.findViewById(R.id.tvItem);
            holder.tvItemDes = (TextView) convertView.findViewById(R.id.tvItemDes);

            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
            holder.ivCheckbox = (ImageView) convertView.findViewById(R.id.ivCheckbox);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuItem item = items.get(position);

        // Exactly one of the two sections is visible: header items show the title section and hide
        // the item section, other items the reverse.
        holder.rlTitle.setVisibility(item.isHeader ? View.VISIBLE : View.GONE);
        holder.rlItem.setVisibility(item.isHeader ? View.GONE : View.VISIBLE);

        int colorSelected = AppUtils.isLightTheme(activity) ? R.drawable.list_selector_selected : R.drawable.list_selector_dark_selected;
        int colorNormal = AppUtils.isLightTheme(activity) ? R.drawable.list_selector : R.drawable.list_selector_dark;

        // Unselected items get the normal selector and selected ones the selected variant, each in
        // its light or dark form.
        holder.rlItem.setBackgroundResource(!item.isSelected ? colorNormal : colorSelected);

        holder.tvTitle.setText(item.title);
        holder.tvItem.setText(item.title);

        // Both branches set every field because a recycled row still carries the previous item's
        // visibility and text.
        if (AppUtils.isEmpty(item.description)) {
            holder.tvItemDes.setVisibility(View.GONE);
            holder.tvTitleDes.setVisibility(View.GONE);
        }
        else {
            holder.tvItemDes.setVisibility(View.VISIBLE);
            holder.tvItemDes.setText(item.description);

            holder.tvTitleDes.setVisibility(View.VISIBLE);
            holder.tvTitleDes.setText(item.description);
        }

        // An icon of 0 means no icon; the drawable is also cleared so a reused row cannot keep an
        // earlier icon.
        holder.ivIcon.setVisibility(item.icon == 0 ? View.GONE : View.VISIBLE);

        if (item.icon == 0) {
            holder.ivIcon.setImageDrawable(null);
        }
        else {
            holder.ivIcon.setImageResource(item.icon);
        }

        // Checkbox and right arrow are mutually exclusive: hasCheckbox shows the checkbox and
        // hides the arrow, otherwise the arrow shows.
        holder.ivCheckbox.setVisibility(item.hasCheckbox ? View.VISIBLE : View.GONE);
        holder.ivCheckbox.setImageResource(item.isChecked ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);

        holder.ivRight.setVisibility(item.hasCheckbox ? View.GONE : View.VISIBLE);

        AppUtils.applyTextColor(activity, holder.tvTitle);
        AppUtils.applySecondaryTextColor(activity, holder.tvTitleDes);
        AppUtils.applyIconColor(activity, holder.ivIcon);
        AppUtils.applyTextColor(activity, holder.tvItem);
        AppUtils.applySecondaryTextColor(activity, holder.tvItemDes);
        AppUtils.applyIconColor(activity, holder.ivCheckbox);
        AppUtils.applySecondaryIconColor(activity, holder.ivRight);

        return convertView;
    }

    public MenuAdapter(Activity act, List<MenuItem> items) {
        activity = act;
        inflater = LayoutInflater.from(act);

        this.items = items;
    }
}
