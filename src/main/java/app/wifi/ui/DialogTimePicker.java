/*
 * Shows two number pickers, hours 0–23 and minutes 0–59, in an AlertDialog that opens on the last
 * stored delay. On OK it writes the delay in milliseconds and an HH:MM label into the statics. If
 * a DialogWifiAuto is attached under its class's simple name, it also sets that label on its
 * timeButton. Cancel leaves the statics as they were.
 */
package app.wifi.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bellatia.wifipasswordrecovery.R;
import com.bellatia.wifipasswordrecovery.dialogs.DialogWifiAuto;

import java.util.Locale;

/**
 * Picks the delay, in hours and minutes, after which DialogWifiAuto changes the Wi-Fi state. The
 * choice is kept in the statics, and shown on DialogWifiAuto's time button.
 */
public class DialogTimePicker extends DialogFragment {

    /**
     * The statics outlive each dialog, so the choice carries to the next opening while the process
     * lives; they are 0 and "" until OK is first pressed.
     */
    public static long delayMillis = 0;
    public static String timeText = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker hourPicker = new NumberPicker(getActivity());
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        final NumberPicker minutePicker = new NumberPicker(getActivity());
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Opens on the delay picked last time.
        hourPicker.setValue((int) (delayMillis / 3600000));
        // For 5,400,000 ms this gives 1 hour and 5,400,000 / 60000 % 60 = 90 % 60 = 30 minutes.
        minutePicker.setValue((int) (delayMillis / 60000 % 60));

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(hourPicker);
        layout.addView(minutePicker);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.mainWifiAutoOnOff)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The long factors keep the sum in long: 1 h 30 min gives (60 + 30) *
                        // 60000 = 5,400,000.
                        delayMillis = (hourPicker.getValue() * 60L + minutePicker.getValue()) * 60000L;
                        // Locale.US keeps ASCII digits, so 1 and 30 become 01:30.
                        timeText = String.format(Locale.US, "%02d:%02d", hourPicker.getValue(), minutePicker.getValue());
                        Fragment owner = getParentFragmentManager().findFragmentByTag(DialogWifiAuto.class.getSimpleName());
                        // When no such fragment is found the lookup is null and fails the
                        // instanceof, so only the statics change.
                        if (owner instanceof DialogWifiAuto) {
                            ((DialogWifiAuto) owner).timeButton.setText(timeText);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
