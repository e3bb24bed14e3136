/*
 * Lets a view be bound to one menu item and report which item it holds.
 */
package ui.menu;

public interface MenuItemView {

    void initialize(MenuItemImpl itemData);

    MenuItemImpl getItemData();
}
