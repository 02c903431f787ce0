/*
 * Receives the id of a statistics bar that was clicked.
 */
package statistics;

public interface BarClickCallback {
    void onBarClicked(String id);
}
