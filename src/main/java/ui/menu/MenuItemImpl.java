package ui.menu;

/** One menu item: its title. */
public class MenuItemImpl {
    public CharSequence title;

    public MenuItemImpl(CharSequence title) {
        this.title = title;
    }
}
