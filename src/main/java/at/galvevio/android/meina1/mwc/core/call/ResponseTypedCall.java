/*
 * Holds the class that a call's response data should be read into; it stays null until
 * setResponseDataClass is called.
 */
package at.galvevio.android.meina1.mwc.core.call;

public abstract class ResponseTypedCall {

    private Class<?> responseDataClass;

    public ResponseTypedCall() {
    }

	public Class<?> getResponseDataClass() {
        return responseDataClass;
    }

    public void setResponseDataClass(Class<?> responseDataClass) {
        this.responseDataClass = responseDataClass;
    }
    
}
