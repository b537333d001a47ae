/*
 * Finishes the activity it was built with after the usual tap fade. It leaves the confirmExit
 * preference untouched, so the confirmation shows again next time.
 */
package app;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

/**
 * The exit confirmation's ok: exits.
 */
public class ExitClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        activity.finish();
    }
}
