/*
 * A media box offer extending the shared option base with a free-text commitment period, a flag
 * for an undetermined commitment and a shop link.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public class FixedProductTvMediaBoxOptionData extends AbstractFixedProductOptionData {
    private String commitmentPeriod;
    /**
     * Defaults to false; the code does not tie it to commitmentPeriod, so both can be set at once.
     */
    private boolean commitmentUndetermined;
    private String shopUrl;

    public String getCommitmentPeriod() {
        return commitmentPeriod;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public boolean isCommitmentUndetermined() {
        return commitmentUndetermined;
    }

    public void setCommitmentPeriod(String commitmentPeriod) {
        this.commitmentPeriod = commitmentPeriod;
    }

    public void setCommitmentUndetermined(boolean commitmentUndetermined) {
        this.commitmentUndetermined = commitmentUndetermined;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
