/*
 * Runnable that limits an offer's description to one line when the offer's title wraps past one
 * line.
 */
package at.galvevio.android.meina1.ui.benefits;

public final class BenefitsMaxLinesRunnable implements Runnable {

    public final OfferViewHolder holder;

    public BenefitsMaxLinesRunnable(OfferViewHolder offerViewHolder) {
        this.holder = offerViewHolder;
    }

    @Override
    public final void run() {
        final OfferViewHolder holder = this.holder;
        // getLineCount is 0 before the title is laid out, so a run before layout changes nothing.
        if (holder.getBinding().title.getLineCount() > 1) {
            holder.getBinding().description.setMaxLines(1);
        }
    }
}
