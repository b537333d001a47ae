package app;

/**
 * The second callback the screen hands to SettingsMenu along with its MenuListener; SettingsMenu
 * keeps it as viewCallback.
 */
public interface SidebarViewCallback {
}
