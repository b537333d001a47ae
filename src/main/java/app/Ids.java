package app;

import com.bellatia.wifipasswordrecovery.R;

/** The id resources read through this short name. */
public final class Ids {
    public static final int adView = R.id.adView;
    public static final int header = R.id.header;
    public static final int ivCheckbox = R.id.ivCheckbox;
    public static final int ivIcon = R.id.ivIcon;
    public static final int ivLeft = R.id.ivLeft;
    public static final int ivRight = R.id.ivRight;
    public static final int ivThemeDarkTick = R.id.ivThemeDarkTick;
    public static final int ivThemeLight = R.id.ivThemeLight;
    public static final int ivThemeLightTick = R.id.ivThemeLightTick;
    public static final int layoutParent = R.id.layoutParent;
    public static final int llAction = R.id.llAction;
    public static final int rlItem = R.id.rlItem;
    public static final int rlParent = R.id.rlParent;
    public static final int rlThemeDark = R.id.rlThemeDark;
    public static final int rlThemeLight = R.id.rlThemeLight;
    public static final int rlTitle = R.id.rlTitle;
    public static final int tv = R.id.tv;
    public static final int tvItem = R.id.tvItem;
    public static final int tvItemDes = R.id.tvItemDes;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvTitleDes = R.id.tvTitleDes;
    public static final int viewLine = R.id.viewLine;
}
