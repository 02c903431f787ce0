/*
 * Holds one resolution's videos and total; the total and its formatted text are set separately and
 * are not derived from the list.
 */
package at.galvevio.android.meina1.providers.fixed.model.my.videostat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one resolution (SD or HD) in a month, with their total.
 */
public class MyVideoResolutionModel {

    private String name;
    /**
     * Null until setTotal runs.
     */
    private BigDecimal total;
    private String totalFormatted;
    /**
     * Final, created empty and without a setter, so getVideos never returns null; entries go in
     * through addVideo or through the returned list.
     */
    private final List<VideoDetailEntry> videos = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getTotalFormatted() {
        return totalFormatted;
    }

    public void setTotalFormatted(String totalFormatted) {
        this.totalFormatted = totalFormatted;
    }

    public List<VideoDetailEntry> getVideos() {
        return videos;
    }

    public void addVideo(VideoDetailEntry video) {
        videos.add(video);
    }
}
