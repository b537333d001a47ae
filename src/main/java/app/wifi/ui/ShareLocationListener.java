/*
 * Second-level sheet opened from the own-location info window. It shows the owner dialog's current
 * address, latitude and longitude as one three-line message under a My location title. The message
 * row is inflated by hand into the sheet's container.
 */
package app.wifi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.R;

import app.actionsheet.ActionSheet;
import app.util.AppUtils;

public class ShareLocationListener implements View.OnClickListener {
    public final LocationMapListener owner;

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        ActionSheet actionSheet = new ActionSheet(owner.owner.activity);
        actionSheet.addTitle(owner.owner.getString(R.string.myLocation));
        String message = "";
        // The values come from the NearbyWifiDialog reached through owner.owner; for example
        // latitude 48.85 and longitude 2.35 give lines ending ": 48.85" and ": 2.35", each on its
        // own line.
        message += owner.owner.getString(R.string.wifiAddress) + ": " + owner.owner.address + "\n"
                + owner.owner.getString(R.string.latitude) + ": " + owner.owner.latitude + "\n"
                + owner.owner.getString(R.string.longitude) + ": " + owner.owner.longitude;
        // message row with its divider line
        ViewGroup messageGroup = (ViewGroup) LayoutInflater.from(actionSheet.activity)
                .inflate(R.layout.action_sheet_child_title, null);
        // The inflated title layout holds the message and is also set as the sheet's messageText,
        // so the setText below targets this view.
        TextView messageView = actionSheet.messageText = (TextView) messageGroup.findViewById(R.id.tv);
        AppUtils.applyTextColor(actionSheet.activity, messageView);
        AppUtils.applyLineColor(actionSheet.activity, messageGroup.findViewById(R.id.viewLine));
        actionSheet.messageText.setText(message);
        // The row goes into buttonContainer, so it appears in line with the sheet's rows.
        actionSheet.buttonContainer.addView(messageGroup);
        actionSheet.setCloseText();
        actionSheet.show();
    }

    public ShareLocationListener(LocationMapListener owner) {
        this.owner = owner;
    }
}
