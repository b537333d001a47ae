/*
 * Opens a popup menu anchored to the tapped row of the saved-passwords list, offering copy, share
 * and delete, and hands the row's position to ItemMenuClickListener.
 */
package app.wifi.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.bellatia.wifipasswordrecovery.R;

public class ItemPopupMenuListener implements AdapterView.OnItemClickListener {
    public final SavedPasswordsFragment fragment;

    public ItemPopupMenuListener(SavedPasswordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final PopupMenu popupMenu = new PopupMenu(fragment.activity, view);
        popupMenu.getMenu().add(fragment.getString(R.string.copy));
        popupMenu.getMenu().add(fragment.getString(R.string.share));
        popupMenu.getMenu().add(fragment.getString(R.string.delete));
        // Only the position is passed on; the record itself is looked up when an item is chosen.
        popupMenu.setOnMenuItemClickListener(new ItemMenuClickListener(this, position));
        popupMenu.show();
    }
}
