package app;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

/**
 * The exit confirmation's "don't show this again": turns the confirmation off, then exits.
 */
public class DontShowAgainClickListener implements View.OnClickListener {
    public final Activity activity;

    public DontShowAgainClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        AppUtils.savePreference(activity, "confirmExit", false);
        activity.finish();
    }
}
