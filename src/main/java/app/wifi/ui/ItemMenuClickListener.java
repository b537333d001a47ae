/*
 * Handles a choice from a saved password's popup menu. Copy and share pass the record's SSID and
 * password as text, and delete asks for confirmation first. The item is recognised by its title
 * text, and the list position fixed when the menu opened selects the record.
 */
package app.wifi.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.bellatia.wifipasswordrecovery.R;

import app.actionsheet.ActionSheet;
import app.util.AppUtils;
import wifi.model.WifiRecord;

public class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ItemPopupMenuListener popupListener;
    public final int position;

    public ItemMenuClickListener(ItemPopupMenuListener popupListener, int position) {
        this.popupListener = popupListener;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The position was captured when the menu opened, so a list changed since then would
        // resolve to a different record.
        WifiRecord wifiRecord = popupListener.fragment.savedList.get(position);
        // Titles are compared by their text with the resource strings.
        if (item.getTitle().toString().equals(popupListener.fragment.getString(R.string.copy))) {
            // Copy and share both use the SSID, a newline, then the password, for example
            // "Home\nsecret".
            AppUtils.copyToClipboard(popupListener.fragment.activity, wifiRecord.ssid + "\n" + wifiRecord.password);
        } else if (item.getTitle().toString().equals(popupListener.fragment.getString(R.string.share))) {
            AppUtils.share(popupListener.fragment.activity, wifiRecord.ssid + "\n" + wifiRecord.password);
        } else if (item.getTitle().toString().equals(popupListener.fragment.getString(R.string.delete))) {
            ActionSheet actionSheet = new ActionSheet(popupListener.fragment.activity);
            actionSheet.addTitle(popupListener.fragment.getString(R.string.confirmDeleteItem));
            // Deletion happens only when OK is tapped; DeleteConfirmListener reaches back through
            // this listener for the fragment and the position.
            actionSheet.addOkButton(new DeleteConfirmListener(this, wifiRecord));
            actionSheet.show();
        }
        // Returning true marks the click as handled, even for a title that matches none of the
        // three.
        return true;
    }
}
