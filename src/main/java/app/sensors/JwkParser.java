/*
 * Picks a jose4j public key class from the "kty" member of a parsed JSON key map, and separately
 * shows an Android TextView with text or hides it. The two static helpers share no state.
 */
package app.sensors;

import android.widget.TextView;

import java.util.Map;

import org.jose4j.jwk.EllipticCurveJsonWebKey;
import org.jose4j.jwk.JsonWebKey;
import org.jose4j.jwk.OctetKeyPairJsonWebKey;
import org.jose4j.jwk.PublicJsonWebKey;
import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.lang.JoseException;

import builders.PathBuilder;
import strings.StringUtils;

public abstract class JwkParser {
    public static PublicJsonWebKey parseKey(Map map) throws JoseException {
        String stringRequired = JsonWebKey.getStringRequired(map, "kty");
        // Dereferences the value so a null key type fails here with a NullPointerException.
        stringRequired.getClass();
        switch (stringRequired) {
            case "EC":
                return new EllipticCurveJsonWebKey(map, null);
            case "OKP":
                return new OctetKeyPairJsonWebKey(map, null);
            case "RSA":
                return new RsaJsonWebKey(map, null);
            default:
                // Any other type, such as "oct", is rejected with a message that quotes the value.
                throw new JoseException(PathBuilder.concat("Unknown key type (for public keys): '", stringRequired, "'"));
        }
    }

    public static void showTextOrHide(TextView view, String text) {
        if (!StringUtils.isEmpty(text)) {
            view.setText(text);
            // 0 is View.VISIBLE; the 8 below is View.GONE, which also removes the view from
            // layout.
            view.setVisibility(0);
            return;
        }
        view.setVisibility(8);
    }
}
