package app.wifi.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves the hotspot name as it is typed, under the key HotspotDialogFragment reads back
 * (PasswordTextWatcher does the same for the password).
 */
public class SsidTextWatcher implements TextWatcher {
    public final HotspotDialogFragment fragment;
    public final String key;

    public SsidTextWatcher(HotspotDialogFragment fragment) {
        this(fragment, "SSID");
    }

    public SsidTextWatcher(HotspotDialogFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.activity.getSharedPreferences(fragment.activity.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, s.toString()).apply();
    }
}
