/*
 * Shows an action sheet with three sort orders for the saved passwords: newer first, older first
 * and alphabetical. Picking one stores the matching mode on the fragment and reloads the list with
 * it.
 */
package app.wifi.ui;

import android.view.View;

import com.bellatia.wifipasswordrecovery.R;

import app.actionsheet.ActionSheet;
import app.util.AppUtils;

public class SortMenuClickListener implements View.OnClickListener {
    public final SavedPasswordsFragment fragment;

    public SortMenuClickListener(SavedPasswordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.animateClick(v);
        ActionSheet actionSheet = new ActionSheet(fragment.activity);
        actionSheet.addTitle(fragment.getString(R.string.sort));
        actionSheet.addButton(fragment.getString(R.string.sortNewerFirst),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mode is set before loadSavedPasswords so the reload sorts by the new
                        // choice.
                        fragment.sortMode = fragment.sortDescMode;
                        fragment.loadSavedPasswords();
                    }
                }, fragment.sortMode != fragment.sortDescMode);
        actionSheet.addButton(fragment.getString(R.string.sortOlderFirst),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.sortMode = fragment.sortAscMode;
                        fragment.loadSavedPasswords();
                    }
                }, fragment.sortMode != fragment.sortAscMode);
        actionSheet.addButton(fragment.getString(R.string.sortAlphabet),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.sortMode = fragment.sortNameMode;
                        fragment.loadSavedPasswords();
                    }
                }, fragment.sortMode != fragment.sortNameMode);
        actionSheet.show();
    }
}
