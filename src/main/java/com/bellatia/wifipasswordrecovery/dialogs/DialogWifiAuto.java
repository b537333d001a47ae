/*
 * Lets the user schedule a one-time change of Wi-Fi state and cancel it again. The dialog gathers
 * a target state from the spinner, a delay from DialogTimePicker and a stored show-notification
 * flag. Start sets an RTC_WAKEUP alarm that sends WifiAutoService.AlarmReceiver the "so" extra,
 * then posts an ongoing notification with id 101 and a Stop action, or shows a toast instead.
 * Stop, from the button or the notification, broadcasts to WifiAutoBroadcastReceiver, which
 * rebuilds the matching PendingIntent to cancel the alarm and clears notification 101. The static
 * alarmIntent and alarmPendingIntent are shared between the dialog and that receiver.
 */
package com.bellatia.wifipasswordrecovery.dialogs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;

import app.actionsheet.ActionSheet;
import app.util.ToolbarHelper;
import app.wifi.ui.DialogTimePicker;
import app.wifi.ui.DialogWifiAutoDismissListener;
import app.wifi.ui.WifiAutoSpinnerListener;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;
import com.bellatia.wifipasswordrecovery.services.WifiAutoService;
import com.google.android.gms.ads.AdView;

/**
 * Public fields hold state that onClick reads when Start is pressed; WifiAutoSpinnerListener and
 * DialogWifiAutoDismissListener both receive this fragment.
 */
public class DialogWifiAuto extends DialogFragment implements View.OnClickListener {

    /**
     * Also passed as the channel's visible name in createNotificationChannel.
     */
    public static String channelId = "wifiAutoChannel";

    public Activity activity;
    public Dialog dialog;
    public Spinner spinner;
    public Button timeButton;
    public ImageView checkboxImage;

    /**
     * Every read of this preference defaults to true, so the notification checkbox starts checked
     * until the user toggles it.
     */
    public String notificationPrefKey = "showNotification";

    /**
     * Overwritten in onCreateDialog: 1 when Wi-Fi is on at open, otherwise 0.
     */
    public int selectedIndex = 0;
    /**
     * wifiState becomes the "so" extra, and WifiAutoService enables Wi-Fi only when it equals
     * "on". wifiStateText fills the notification text.
     */
    public String wifiState = "on";
    public String wifiStateText = "on";

    /**
     * Static so that WifiAutoBroadcastReceiver, which has no dialog instance, can reach them.
     */
    public static Intent alarmIntent;
    public static PendingIntent alarmPendingIntent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        this.activity = getActivity();
        // Example: with Wi-Fi enabled when the dialog opens, the spinner starts at position 1.
        this.selectedIndex = (AppUtils.isWifiEnabled(this.activity)) ? 1 : 0;

        dialog = AppUtils.createDialog(this.activity);
        dialog.setContentView(R.layout.dialog_wifi_auto);
        dialog.show();

        spinner = (Spinner) dialog.findViewById(R.id.spWifi);
        checkboxImage = (ImageView) dialog.findViewById(R.id.ivCheckbox);
        timeButton = (Button) dialog.findViewById(R.id.btSetTime);

        ToolbarHelper.setupHeaderWithIcon(this.activity, dialog.findViewById(R.id.header), R.drawable.ic_menu, new DialogWifiAutoDismissListener(this));
        // The icon mirrors the stored flag, with true as the default, which shows the checked
        // image.
        checkboxImage.setImageResource(AppUtils.getBoolean(this.activity, this.notificationPrefKey, true) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);

        AppUtils.applyBackgroundColor(this.activity, dialog.findViewById(R.id.layoutParent));
        AppUtils.applyItemBackground(this.activity, timeButton);
        AppUtils.applyItemBackground(this.activity, dialog.findViewById(R.id.rlShowNotification));

        AppUtils.applySecondaryIconColor(this.activity, (ImageView) dialog.findViewById(R.id.ivInfo1));
        AppUtils.applySecondaryIconColor(this.activity, (ImageView) dialog.findViewById(R.id.ivInfo2));
        AppUtils.applySecondaryIconColor(this.activity, (ImageView) dialog.findViewById(R.id.ivInfo3));

        AppUtils.applyIconColor(this.activity, checkboxImage);
        AppUtils.applyTextColor(this.activity, (TextView) dialog.findViewById(R.id.tvCheckbox));

        AppUtils.setupButton(this.activity, (Button) dialog.findViewById(R.id.btStart));
        AppUtils.setupButton(this.activity, (Button) dialog.findViewById(R.id.btStop));

        timeButton.setTextColor(AppUtils.getColor(this.activity, AppUtils.isLightTheme(this.activity) ? R.color.text : R.color.white));

        // The item layout is picked by theme, while the option labels come from the
        // wifiOptionsNames array.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.activity, R.array.wifiOptionsNames, AppUtils.isLightTheme(this.activity) ? R.layout.ui_spinner_item : R.layout.ui_spinner_item_dark);
        adapter.setDropDownViewResource(R.layout.ui_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new WifiAutoSpinnerListener(this));
        spinner.setSelection(this.selectedIndex);

        timeButton.setOnClickListener(this);
        dialog.findViewById(R.id.btStop).setOnClickListener(this);
        dialog.findViewById(R.id.btStart).setOnClickListener(this);

        dialog.findViewById(R.id.ivInfo1).setOnClickListener(this);
        dialog.findViewById(R.id.ivInfo2).setOnClickListener(this);
        dialog.findViewById(R.id.ivInfo3).setOnClickListener(this);

        dialog.findViewById(R.id.rlShowNotification).setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View v) {

        AppUtils.animateClick(v);

        ActionSheet sheet;

        switch (v.getId()) {
            case R.id.rlShowNotification:
                // Flips the stored flag, then reads it back to redraw the icon, so the image shows
                // the saved value rather than a separate local copy.
                AppUtils.savePreference(this.activity, this.notificationPrefKey, !AppUtils.getBoolean(this.activity, this.notificationPrefKey, true));
                checkboxImage.setImageResource(AppUtils.getBoolean(this.activity, this.notificationPrefKey, true) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
                break;
            case R.id.ivInfo1:
                // The three info icons each open a one-title sheet with a close button; only the
                // string differs.
                sheet = new ActionSheet(this.activity);
                sheet.addTitle(getString(R.string.info1));
                sheet.setCloseText();
                sheet.show();
                break;
            case R.id.ivInfo2:
                sheet = new ActionSheet(this.activity);
                sheet.addTitle(getString(R.string.info2));
                sheet.setCloseText();
                sheet.show();
                break;
            case R.id.ivInfo3:
                sheet = new ActionSheet(this.activity);
                sheet.addTitle(getString(R.string.info3));
                sheet.setCloseText();
                sheet.show();
                break;
            case R.id.btSetTime:
                DialogTimePicker timePickerFragment = new DialogTimePicker();
                // The chosen delay is not returned here; Start reads it later from the static
                // DialogTimePicker.delayMillis.
                timePickerFragment.show(getParentFragmentManager(), "timepicker");
                break;
            case R.id.btStart:
                // Delay in milliseconds from now. Zero or less means no time was set, which shakes
                // the time button at the else branch instead of scheduling.
                long startAt = DialogTimePicker.delayMillis;
                if (startAt > 0) {

                    alarmIntent = new Intent(this.activity, WifiAutoService.AlarmReceiver.class);
                    alarmIntent.putExtra("so", wifiState);

                    AlarmManager manager = (AlarmManager) this.activity.getSystemService(Context.ALARM_SERVICE);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // refreshes its extras. Setting it again replaces the earlier alarm, so a
                    // second Start leaves only one pending change.
                    alarmPendingIntent = PendingIntent.getBroadcast(this.activity, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Example: a delay of 600000 fires the alarm ten minutes after Start on the
                    // wall clock, waking the device if needed.
                    manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + startAt, alarmPendingIntent);

                    boolean showNotification = AppUtils.getBoolean(this.activity, this.notificationPrefKey, true);
                    if (showNotification) {

                        Intent appIntent = new Intent(this.activity, MainActivity.class);
                        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Tapping the notification opens MainActivity in a new task. FLAG_ONE_SHOT
                        // lets this PendingIntent be sent once.
                        PendingIntent contentIntent = PendingIntent.getActivity(this.activity, 0, appIntent, PendingIntent.FLAG_ONE_SHOT);
                        NotificationManager nManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        Notification notification;

                        // The format string takes the target state text first and
                        // DialogTimePicker.timeText second.
                        String notificationText = String.format(getString(R.string.notificationText), this.wifiStateText, DialogTimePicker.timeText);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From Android O a notification needs an existing channel, so the
                            // channel is created before building.
                            createNotificationChannel(this.activity, channelId, channelId, "channelDescription");
                            notification = new Notification.Builder(this.activity, channelId)
                                    .setSmallIcon(R.drawable.ic_stat_wifi)
                                    .setColor(AppUtils.getAppColor(this.activity))
                                    .setContentText(notificationText)
                                    .setContentTitle(getString(R.string.appName))
                                    .setTicker(notificationText)
                                    .setContentIntent(contentIntent)
                                    .addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.stop), createStopPendingIntent()
                                    ).setOngoing(true)
                                    .build();
                        } else {
                            // Below O channels do not exist, so a null channel id is ignored.
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.activity, null);
                            notificationBuilder.setSmallIcon(R.drawable.ic_stat_wifi);
                            notificationBuilder.setColor(AppUtils.getAppColor(this.activity));
                            notificationBuilder.setContentText(notificationText);
                            notificationBuilder.setContentTitle(getString(R.string.appName));
                            notificationBuilder.setTicker(notificationText);
                            notificationBuilder.setContentIntent(contentIntent);
                            notificationBuilder.addAction(new NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.stop), createStopPendingIntent()));
                            // flag 2 marks the notification as ongoing
                            notificationBuilder.setOngoing(true);
                            notification = notificationBuilder.build();
                        }
                        // The same id is cancelled by WifiAutoBroadcastReceiver and
                        // WifiAutoService, and a repeated Start replaces this notification instead
                        // of adding a second one.
                        nManager.notify(101, notification);
                    } else {
                        // With notifications off, the same formatted text goes to a toast, so the
                        // user still sees when the change will happen.
                        AppUtils.showToast(this.activity, String.format(getString(R.string.notificationText), this.wifiStateText, DialogTimePicker.timeText));
                    }

                } else {
                    AppUtils.startAnimation(this.activity, timeButton, R.anim.shake);
                }
                break;

            case R.id.btStop:
                // Follows the same path as the notification's Stop action: a stop=true broadcast
                // that lets the receiver do the cancelling.
                Intent intent = new Intent(this.activity, WifiAutoBroadcastReceiver.class);
                intent.putExtra("stop", true);
                this.activity.sendBroadcast(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // Relies on dialog being set, which DialogFragment ensures by running onCreateDialog
        // before onResume.
        AppUtils.loadAd(this.activity, (AdView) dialog.findViewById(R.id.adView));
        super.onResume();
    }

    /**
     * Uses default importance with no sound, and creates the channel only if none exists under
     * that id, so repeated Start presses reuse it.
     */
    private void createNotificationChannel(Context context, String channelId, CharSequence notificationChannelName, String description) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, notificationChannelName, importance);
            channel.setDescription(description);
            channel.setSound(null, null);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Targets WifiAutoBroadcastReceiver with stop=true. FLAG_ONE_SHOT lets the notification action
     * fire once.
     */
    public final PendingIntent createStopPendingIntent() {
        Intent stopReceive = new Intent(this.activity, WifiAutoBroadcastReceiver.class);
        stopReceive.putExtra("stop", true);
        return PendingIntent.getBroadcast(this.activity, 0, stopReceive, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Static nested class so the system can create it from a broadcast without any dialog
     * instance.
     */
    public static class WifiAutoBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra reads false, and nothing is cancelled.
            boolean stop = intent.getBooleanExtra("stop", false);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmIntent = new Intent(context, WifiAutoService.AlarmReceiver.class);

            // Same component and request code 0 as the alarm scheduled in onClick; PendingIntent
            // matching ignores extras, so this resolves to the scheduled alarm's PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (stop) {
                manager.cancel(pendingIntent);
                // The PendingIntent itself is cancelled as well, so it cannot be sent again.
                pendingIntent.cancel();

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(101);

                Toast.makeText(context, context.getString(R.string.stopped), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
