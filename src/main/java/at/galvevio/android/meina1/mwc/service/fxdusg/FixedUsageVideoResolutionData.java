/*
 * The videos of one resolution with their summed charge, held as an exact BigDecimal plus
 * formatted text.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import java.math.BigDecimal;
import java.util.List;

public class FixedUsageVideoResolutionData {
    /**
     * Stored, not computed: nothing here adds up the amounts in videos, so sum and the list can
     * disagree if they are filled inconsistently.
     */
    private BigDecimal sum;
    private String sumFormatted;
    private List<FixedUsageVideoDetailData> videos;

    public BigDecimal getSum() {
        return sum;
    }

    public String getSumFormatted() {
        return sumFormatted;
    }

    public List<FixedUsageVideoDetailData> getVideos() {
        return videos;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }

    public void setSumFormatted(String sumFormatted) {
        this.sumFormatted = sumFormatted;
    }

    public void setVideos(List<FixedUsageVideoDetailData> videos) {
        this.videos = videos;
    }
}
