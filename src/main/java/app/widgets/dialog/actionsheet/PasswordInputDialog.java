/*
 * Builds a fresh input field, a vertical layout and an AlertDialog around them on each show(),
 * from the public fields set beforehand. Masking ORs the password variation into inputType, and
 * the optional checkbox swaps the field between the masked and the raw type. The positive button
 * passes the field's text to callback; cancel just closes the dialog.
 */
package app.widgets.dialog.actionsheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bellatia.wifipasswordrecovery.R;

/**
 * Asks for a network password. showPasswordToggle masks the typed text, showPasswordButton adds a
 * box that shows it again; the positive button hands the text to callback.
 */
public class PasswordInputDialog {
    public Activity activity;
    public String title;
    public String hint;
    public String password;
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public boolean showPasswordToggle;
    public boolean showPasswordButton;
    public String positiveButtonText;
    public OnSubmitListener callback;

    public PasswordInputDialog(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        // With the default TYPE_CLASS_TEXT this gives TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD. With the toggle off both types are the same, so the
        // checkbox changes nothing.
        final int maskedType = showPasswordToggle ? inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputType;
        final EditText input = new EditText(activity);
        input.setHint(hint);
        input.setInputType(maskedType);
        // A null password leaves the field empty, and the hint shows until text is typed.
        input.setText(password);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        if (showPasswordButton) {
            CheckBox showBox = new CheckBox(activity);
            showBox.setText(R.string.showPassword);
            showBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    input.setInputType(isChecked ? inputType : maskedType);
                    // Puts the caret back at the end of the text after the type change.
                    input.setSelection(input.length());
                }
            });
            layout.addView(showBox);
        }

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callback must be set before the button is tapped; the text is passed
                        // untrimmed and may be empty.
                        callback.onSubmit(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnSubmitListener {
        void onSubmit(String password);
    }
}
