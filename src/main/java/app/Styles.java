package app;

import com.bellatia.wifipasswordrecovery.R;

/** The style resources read through this short name. */
public final class Styles {
    public static final int dialogAnimFadeInOut = R.style.dialogAnimFadeInOut;
}
