/*
 * Callback that ActivityEnterBinding runs when the enter button is clicked.
 */
package handlers;

public interface EnterClickHandler {

    void onEnterClick();
}
