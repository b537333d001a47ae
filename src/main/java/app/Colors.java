package app;

import com.bellatia.wifipasswordrecovery.R;

/** The color resources read through this short name. */
public final class Colors {
    public static final int borderBlur = R.color.borderBlur;
    public static final int borderBlurDark = R.color.borderBlurDark;
}
