/*
 * Service model that carries one survey data object, null until setSurvey stores it; getSurvey
 * returns the stored reference unchanged.
 */
package at.galvevio.android.meina1.providers.mobile.model.rsp;

import at.galvevio.android.meina1.mwc.service.rsp.RspSurveyData;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class RspModel extends ServiceModel {

    private RspSurveyData survey;

    public RspSurveyData getSurvey() {
        return survey;
    }

    public void setSurvey(RspSurveyData survey) {
        this.survey = survey;
    }
}
