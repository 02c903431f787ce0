/*
 * Holds a SmileFragment2 so that showing it through the owner's content manager can be posted as a
 * Runnable and run later.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.ui.smile.SmileFragment2;

public final class ContentDisplayRunnable implements Runnable {

    public final MoreFragment owner;
    public final SmileFragment2 content;

    public ContentDisplayRunnable(MoreFragment owner, SmileFragment2 content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        // The content manager is fetched when the Runnable runs, not when it is built.
        owner.getContentManager().showFragment(content, false);
    }
}
