package app;

import com.bellatia.wifipasswordrecovery.R;

/** The layout resources read through this short name. */
public final class Layouts {
    public static final int action_sheet_child_button = R.layout.action_sheet_child_button;
    public static final int action_sheet_child_title = R.layout.action_sheet_child_title;
    public static final int action_sheet_parent_bottom = R.layout.action_sheet_parent_bottom;
    public static final int dialog_select_theme = R.layout.dialog_select_theme;
    public static final int item_menu = R.layout.item_menu;
}
