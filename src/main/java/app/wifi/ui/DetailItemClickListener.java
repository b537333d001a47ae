package app.wifi.ui;

import android.view.View;
import android.widget.AdapterView;

public class DetailItemClickListener implements AdapterView.OnItemClickListener {
    public final WifiDetailDialog owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes owner.items directly, so the list order must match the adapter's; the
        // password and type go on two lines.
        b.d.b.b_2.a(owner.activity, owner.items.get(position).password + "\n" + owner.items.get(position).type);
    }

    public DetailItemClickListener(WifiDetailDialog owner) {
        this.owner = owner;
    }
}
