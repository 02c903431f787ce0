/*
 * Wraps one RspSurveyData object as a ServiceData payload.
 */
package at.galvevio.android.meina1.mwc.service.rsp;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RspData extends ServiceData {
    /**
     * Jackson reads and writes this field under the JSON key "survey", whatever the accessor
     * names.
     */
    @JsonProperty("survey")
    private RspSurveyData survey;

    public RspSurveyData getSurvey() {
        return survey;
    }

    public void setSurvey(RspSurveyData survey) {
        this.survey = survey;
    }
}
