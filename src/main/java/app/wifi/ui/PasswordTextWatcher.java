package app.wifi.ui;

/**
 * Saves the hotspot password as it is typed, under the key HotspotDialogFragment reads back.
 */
public class PasswordTextWatcher extends SsidTextWatcher {

    public PasswordTextWatcher(HotspotDialogFragment fragment) {
        super(fragment, "password");
    }
}
