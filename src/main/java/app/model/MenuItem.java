package app.model;

/**
 * One row of a menu list. A header row shows only its title and description; an item row also
 * shows its icon (none when 0) and either a checkbox or a right arrow.
 */
public class MenuItem {
    public int icon;
    public String title;
    public String description;
    public boolean isHeader;
    public boolean isSelected;
    public boolean hasCheckbox;
    public boolean isChecked;

    public MenuItem(int icon, String title, String description, boolean isHeader, boolean isSelected,
                    boolean hasCheckbox, boolean isChecked) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.isHeader = isHeader;
        this.isSelected = isSelected;
        this.hasCheckbox = hasCheckbox;
        this.isChecked = isChecked;
    }
}
