/*
 * Holds a video usage detail: a preformatted total plus a list of MyVideoResolutionModel entries
 * filled by addResolution or replaced by setResolutions.
 */
package at.galvevio.android.meina1.providers.fixed.model.my.videostat;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class MyVideoDetailModel extends ServiceModel {

    private String totalFormatted;

    /**
     * Begins empty. getResolutions returns this live list, not a copy, and a null passed to
     * setResolutions makes addResolution throw.
     */
    private List<MyVideoResolutionModel> resolutions = new ArrayList<>();

    public void addResolution(MyVideoResolutionModel resolution) {
        this.resolutions.add(resolution);
    }

    public List<MyVideoResolutionModel> getResolutions() {
        return resolutions;
    }

    public String getTotalFormatted() {
        return totalFormatted;
    }

    /**
     * Keeps the given list itself, so the caller and this model share one list afterwards.
     */
    public void setResolutions(List<MyVideoResolutionModel> resolutions) {
        this.resolutions = resolutions;
    }

    public void setTotalFormatted(String totalFormatted) {
        this.totalFormatted = totalFormatted;
    }
}
