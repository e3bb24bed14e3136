/*
 * Lets a menu presenter report a menu closing or a submenu opening; onOpenSubMenu returns a
 * boolean.
 */
package ui.menu;

public interface MenuPresenterCallback {

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
