/*
 * A callback with one method that takes no arguments and returns nothing.
 */
package at.galvevio.android.meina1.ui.widget;

public interface CardActionListener {
    void run();
}
