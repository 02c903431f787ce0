package at.galvevio.android.meina1.mwc.core.response;

import java.io.Serializable;

/**
 * Reason attached to a middleware status or a configured service: a numeric code and its text.
 */
public class Reason implements Serializable {
    private int code;

    private String text;

    public Reason() {
    }

    public Reason(final int code, final String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public void setCode(final int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }
}
