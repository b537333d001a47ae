package app.wifi.ui;

import android.view.View;
import android.widget.AdapterView;
import app.util.AppUtils;

public class DetailItemClickListener implements AdapterView.OnItemClickListener {
    public final WifiDetailDialog owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes owner.itemsToList directly, so the list order must match the adapter's;
        // the row's title and its value go on two lines.
        AppUtils.copyToClipboard(owner.activity, owner.itemsToList.get(position).title + "\n" + owner.itemsToList.get(position).description);
    }

    public DetailItemClickListener(WifiDetailDialog owner) {
        this.owner = owner;
    }
}
