/*
 * Receives row clicks with their adapter position, and row dismissals.
 */
package app.list;

public interface ListItemCallback {
    void onItemClicked(int position);

    void onItemDismissed();
}
