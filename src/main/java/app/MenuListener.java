package app;

/**
 * The settings menu's listener: the screen that holds the menu. ThemeDialog and
 * ColorPickConfirmListener cast it to MainActivity.MenuHandler to repaint that screen.
 */
public interface MenuListener {
}
