package app;

import com.bellatia.wifipasswordrecovery.R;

/** The drawable resources read through this short name. */
public final class Drawables {
    public static final int bg_footer = R.drawable.bg_footer;
    public static final int bg_footer_dark = R.drawable.bg_footer_dark;
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_checkbox_checked = R.drawable.ic_checkbox_checked;
    public static final int ic_checkbox_uncheck = R.drawable.ic_checkbox_uncheck;
    public static final int list_selector = R.drawable.list_selector;
    public static final int list_selector_dark = R.drawable.list_selector_dark;
    public static final int list_selector_dark_selected = R.drawable.list_selector_dark_selected;
    public static final int list_selector_selected = R.drawable.list_selector_selected;
}
