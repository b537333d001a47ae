package com.bellatia.wifipasswordrecovery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Binds every row of the list the way the adapter does, and returns the title and description of each. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.tvItem), description = row.findViewById(R.id.tvItemDes);
            if (title.getVisibility() != View.VISIBLE)
                title = row.findViewById(R.id.tvTitle);
            out.append(title.getText());
            if (description.getVisibility() == View.VISIBLE)
                out.append(" - ").append(description.getText());
            out.append('\n');
        }
        return out.toString();
    }

    @Test
    public void startShowsTheFiveToolsWithTheirDescriptions() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        StringBuilder expected = new StringBuilder();
        int[][] strings = {{R.string.mainWifiFree, R.string.mainWifiFreeInfo}, {R.string.mainWifiScan, R.string.mainWifiScanInfo},
                {R.string.mainShareInternet, R.string.mainShareInternetInfo}, {R.string.mainWifiAutoOnOff, R.string.mainWifiAutoOnOffInfo},
                {R.string.mainWifiPasswordRecovery, R.string.mainWifiPasswordRecoveryInfo}};
        for (int[] row : strings)
            expected.append(activity.getString(row[0])).append(" - ").append(activity.getString(row[1])).append('\n');
        assertEquals(expected.toString(), rows((ListView) activity.findViewById(R.id.lv)));
    }
}
