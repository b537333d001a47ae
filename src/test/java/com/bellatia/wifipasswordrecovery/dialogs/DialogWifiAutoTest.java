/*
 * Robolectric tests of the Wi-Fi auto page, which main row 3 opens once location is ready. Each
 * test starts the app with startReady, opens the page, picks a delay through the time picker
 * dialog and taps its buttons. The tests then read what the shadows of the Wi-Fi, alarm and
 * notification services recorded. One test follows a scheduled alarm through AlarmReceiver into
 * WifiAutoService, and others cover stopping, the toast shown when notifications are off, and a
 * start with no delay.
 */
package com.bellatia.wifipasswordrecovery.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.AppTestSupport;
import app.wifi.ui.DialogTimePicker;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;
import com.bellatia.wifipasswordrecovery.services.WifiAutoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogWifiAutoTest {

    /**
     * Taken from the Robolectric application, so their shadows hold the Wi-Fi state, the scheduled
     * alarms and the posted notifications that the assertions read.
     */
    WifiManager wifi;
    AlarmManager alarms;
    NotificationManager notifications;

    @Before
    public void setUp() {
        // The picked delay is kept in statics, which outlive a test.
        DialogTimePicker.delayMillis = 0;
        DialogTimePicker.timeText = "";
        Context app = AppTestSupport.app();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * startReady turns location on and grants its permissions first; without that, the row tap
     * would lead to the location check rather than to the page.
     */
    DialogWifiAuto open() {
        MainActivity activity = AppTestSupport.startReady();
        return AppTestSupport.open(activity, 3, DialogWifiAuto.class);
    }

    /** Taps the time button, sets hours and minutes on the picker it opens, and confirms. */
    static void pickDelay(DialogWifiAuto page, int hours, int minutes) {
        page.timeButton.performClick();
        AppTestSupport.idle();
        // The time picker is shown in the page's parent fragment manager under the tag
        // "timepicker", so it is looked up there and not in the page's child manager.
        DialogTimePicker picker = (DialogTimePicker) page.getParentFragmentManager().findFragmentByTag("timepicker");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // The first NumberPicker in the dialog's tree is taken, and its parent row is assumed to
        // hold hours at child 0 and minutes at child 1.
        ViewGroup row = (ViewGroup) ((NumberPicker) find(dialog.getWindow().getDecorView())).getParent();
        ((NumberPicker) row.getChildAt(0)).setValue(hours);
        ((NumberPicker) row.getChildAt(1)).setValue(minutes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /**
     * Depth-first search that returns the first NumberPicker under view, or null when the tree has
     * none.
     */
    static View find(View view) {
        if (view instanceof NumberPicker)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    static void click(DialogWifiAuto page, int id) {
        // The page's buttons live in its dialog's view, and idling lets the work the click posts
        // run before the test asserts.
        page.dialog.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void offAfterADelayIsScheduledNotifiedAndAppliedWhenTheAlarmFires() throws Exception {
        DialogWifiAuto page = open();
        // Wi-Fi is on (the host's default), so the spinner offers to turn it off.
        assertTrue(wifi.isWifiEnabled());
        assertEquals("Turn Wi-Fi off", page.spinner.getSelectedItem().toString());

        pickDelay(page, 1, 30);
        // Each field is padded to two digits, so 1 hour and 30 minutes shows as 01:30.
        assertEquals("01:30", page.timeButton.getText().toString());
        long before = System.currentTimeMillis();
        click(page, R.id.btStart);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 90 minutes × 60000 ms = 5,400,000 ms; the trigger time is compared with a window because
        // the clock is read during the click.
        long delay = 90 * 60000L;
        assertTrue(alarm.getTriggerAtMs() >= before + delay && alarm.getTriggerAtMs() <= System.currentTimeMillis() + delay);
        // 101 is the id under which the page posts its countdown notification.
        Notification notification = shadowOf(notifications).getNotification(101);
        assertEquals("Turn Wi-Fi off in 01:30", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(DialogWifiAuto.channelId, notification.getChannelId());
        assertEquals(1, notification.actions.length);

        // The system fires the alarm: its broadcast reaches AlarmReceiver, which starts the service.
        alarm.operation.send();
        AppTestSupport.idle();
        Intent started = shadowOf(AppTestSupport.app()).getNextStartedService();
        assertEquals(WifiAutoService.class.getName(), started.getComponent().getClassName());
        // The started intent is only recorded, so the test runs the service's handler on it
        // directly.
        Robolectric.buildIntentService(WifiAutoService.class, started).create().handleIntent();

        assertFalse(wifi.isWifiEnabled());
        // Handling the alarm also removes the countdown notification.
        assertNull(shadowOf(notifications).getNotification(101));
    }

    @Test
    public void stopCancelsTheAlarmAndTheNotification() throws Exception {
        DialogWifiAuto page = open();
        pickDelay(page, 0, 5);
        click(page, R.id.btStart);
        assertNotNull(shadowOf(notifications).getNotification(101));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        click(page, R.id.btStop);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertNull(shadowOf(notifications).getNotification(101));
        assertEquals("Stopped", ShadowToast.getTextOfLatestToast());

        // The notification's stop action takes the same way.
        click(page, R.id.btStart);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // The notification's one action, asserted in the first test, is the stop action.
        shadowOf(notifications).getNotification(101).actions[0].actionIntent.send();
        AppTestSupport.idle();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertNull(shadowOf(notifications).getNotification(101));
    }

    @Test
    public void withTheNotificationRowOffStartShowsTheTextAsAMessage() {
        DialogWifiAuto page = open();
        // A single tap unchecks the notification row, so it starts out checked.
        click(page, R.id.rlShowNotification);
        assertEquals(R.drawable.ic_checkbox_uncheck, shadowOf(page.checkboxImage.getDrawable()).getCreatedFromResId());
        // Wi-Fi is on, so "off" is preselected; the user picks "on" instead.
        page.spinner.setSelection(0);
        pickDelay(page, 2, 0);
        click(page, R.id.btStart);
        // With the notification off, the same text appears as a toast, here for 2 hours and 0
        // minutes.
        assertEquals("Turn Wi-Fi on in 02:00", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // An info icon opens its sheet.
        click(page, R.id.ivInfo2);
        // The info sheet is the latest dialog shown, and its tv view holds the info2 string.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv);
        assertEquals(page.getString(R.string.info2), title.getText().toString());
    }

    @Test
    public void startWithoutADelayShakesTheTimeButtonAndSchedulesNothing() {
        DialogWifiAuto page = open();
        // The looper is not idled here, so the shake animation is still attached when it is
        // checked.
        page.dialog.findViewById(R.id.btStart).performClick();
        // The shake runs on the time button (idling the looper would play it to its end).
        assertNotNull(page.timeButton.getAnimation());
        AppTestSupport.idle();
        // setUp reset delayMillis to 0, so the start makes no alarm and posts no notification.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(0, shadowOf(notifications).size());
    }
}
