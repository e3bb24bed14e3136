/*
 * A menu popup's one query: whether it is on screen right now.
 */
package ui.menu;

public interface ShowableMenu {

    boolean isShowing();
}
