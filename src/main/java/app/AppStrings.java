package app;

import com.bellatia.wifipasswordrecovery.R;

/** The string resources read through this short name. */
public final class AppStrings {
    public static final int appLanguage = R.string.appLanguage;
}
