package app;

import com.bellatia.wifipasswordrecovery.R;

/** The string resources read through this short name. */
public final class Strings {
    public static final int cancel = R.string.cancel;
    public static final int close = R.string.close;
    public static final int defaultText = R.string.defaultText;
    public static final int ok = R.string.ok;
    public static final int selectTheme = R.string.selectTheme;
    public static final int unknownLocation = R.string.unknownLocation;
}
