package at.galvevio.android.meina1.mwc.core.call;

public abstract class ResponseTypedCall {

    /**
     * Null until setResponseDataClass is called; no constructor sets it.
     */
    private Class<Object> responseDataClass;

    public ResponseTypedCall() {
    }

	public Class<Object> getResponseDataClass() {
        return responseDataClass;
    }

    public void setResponseDataClass(Class<Object> responseDataClass) {
        this.responseDataClass = responseDataClass;
    }
    
}
