package ui.menu;

import java.util.ArrayList;
import java.util.List;

/** A menu: its items in the order they were added. */
public class MenuBuilder {
    public final List<MenuItemImpl> items = new ArrayList<>();

    public MenuItemImpl add(CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(title);
        items.add(item);
        return item;
    }
}
