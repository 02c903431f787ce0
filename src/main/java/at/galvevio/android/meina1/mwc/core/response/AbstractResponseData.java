/*
 * Generic base for response payloads, holding one ServiceData-typed data object and a version
 * string, both set and read through plain accessors and null until set.
 */
package at.galvevio.android.meina1.mwc.core.response;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public abstract class AbstractResponseData<DATA extends ServiceData> {

    private DATA data;
    private String version;

    public DATA getData() {
        return data;
    }

    public String getVersion() {
        return version;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
