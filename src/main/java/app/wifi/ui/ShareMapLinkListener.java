/*
 * Shares the owner dialog's address, followed by a maps query link built from its latitude and
 * longitude.
 */
package app.wifi.ui;

import android.view.View;
import app.util.AppUtils;

public class ShareMapLinkListener implements View.OnClickListener {
    public final LocationMapListener owner;

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        // For example, latitude 48.85 and longitude 2.35 give q=48.85,+2.35; the shared text is
        // the address, a dash, then this link.
        String linkMap = "http://maps.google.com/maps?q=" + owner.owner.latitude + ",+" + owner.owner.longitude;
        AppUtils.share(owner.owner.activity, owner.owner.address + " - " + linkMap);
    }

    public ShareMapLinkListener(LocationMapListener owner) {
        this.owner = owner;
    }
}
