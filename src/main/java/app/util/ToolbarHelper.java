/*
 * Themes the shared header layout, which holds a left icon, a right icon and a title. setupHeader
 * only recolors an existing header and tolerates a null header or missing children; the three
 * setupHeaderWith methods also set icons, click handlers and the title, and they assume all three
 * child views exist, so a null header or child throws. Each one colors the header before tinting
 * its icons and title through AppUtils.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.R;

public class ToolbarHelper {

    public static void setupHeader(Activity activity, View headerView) {
        // A null header is accepted and ignored, so callers can pass a view that may not exist.
        if (headerView == null) {
            return;
        }

        // Setup color
        AppUtils.applyHeaderColor(activity, headerView);

        // Find views
        ImageView ivLeft = (ImageView) headerView.findViewById(R.id.ivLeft);
        ImageView ivRight = (ImageView) headerView.findViewById(R.id.ivRight);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);

        // Children are tinted only when all three are found; a header missing any one still gets
        // its background color but no tinting.
        if (ivLeft != null && ivRight != null && tvTitle != null) {

            // Attach theme
            AppUtils.applyIconColor(activity, ivLeft);
            AppUtils.applyIconColor(activity, ivRight);
            AppUtils.applyTextColor(activity, tvTitle);
        }
    }

    /**
     * Shows resourceIdIcon on the left icon with leftClickListener and uses AppUtils.getAppName as
     * the title; the right icon is tinted, but its image and click handler are left as they are.
     */
    public static void setupHeaderWithIcon(Activity activity,
                                           View headerView,
                                           int resourceIdIcon,
                                           View.OnClickListener leftClickListener) {
        // Find views
        ImageView ivLeft = (ImageView) headerView.findViewById(R.id.ivLeft);
        ImageView ivRight = (ImageView) headerView.findViewById(R.id.ivRight);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);

        // Setup color
        AppUtils.applyHeaderColor(activity, headerView);

        // Attach theme
        AppUtils.applyIconColor(activity, ivLeft);
        AppUtils.applyIconColor(activity, ivRight);
        AppUtils.applyTextColor(activity, tvTitle);

        // Setup leftImage
        ivLeft.setImageResource(resourceIdIcon);
        ivLeft.setOnClickListener(leftClickListener);

        // Setup Title
        tvTitle.setText(AppUtils.getAppName(activity));
    }

    /**
     * Like setupHeaderWithIcon, but also sets the right icon's image and click handler and takes
     * the title text from the caller.
     */
    public static void setupHeaderWithTwoIcons(Activity activity,
                                               View headerView,
                                               int resourceIdLeftIcon,
                                               View.OnClickListener leftClickListener,
                                               int resourceIdRightIcon,
                                               View.OnClickListener rightClickListener,
                                               String title) {
        // Find views
        ImageView ivLeft = (ImageView) headerView.findViewById(R.id.ivLeft);
        ImageView ivRight = (ImageView) headerView.findViewById(R.id.ivRight);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);

        // Setup color
        AppUtils.applyHeaderColor(activity, headerView);

        // Attach theme
        AppUtils.applyIconColor(activity, ivLeft);
        AppUtils.applyIconColor(activity, ivRight);
        AppUtils.applyTextColor(activity, tvTitle);

        // Setup leftImage
        ivLeft.setImageResource(resourceIdLeftIcon);
        ivLeft.setOnClickListener(leftClickListener);

        // Setup rightImage
        ivRight.setImageResource(resourceIdRightIcon);
        ivRight.setOnClickListener(rightClickListener);

        // Setup Title
        tvTitle.setText(title);
    }

    /**
     * Sets the left icon, its click handler and a caller-supplied title; the right icon is tinted
     * but its image and click handler are left unchanged.
     */
    public static void setupHeaderWithTitle(Activity activity,
                                            View headerView,
                                            int resourceId,
                                            View.OnClickListener leftClickListener,
                                            String title) {
        // Find views
        ImageView ivLeft = (ImageView) headerView.findViewById(R.id.ivLeft);
        ImageView ivRight = (ImageView) headerView.findViewById(R.id.ivRight);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);

        // Setup color
        AppUtils.applyHeaderColor(activity, headerView);

        // Attach theme
        AppUtils.applyIconColor(activity, ivLeft);
        AppUtils.applyIconColor(activity, ivRight);
        AppUtils.applyTextColor(activity, tvTitle);

        // Setup leftImage
        ivLeft.setImageResource(resourceId);
        ivLeft.setOnClickListener(leftClickListener);

        // Setup Title
        tvTitle.setText(title);
    }
}
