package cookie;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The app's cookie handler: the shared in-memory cookie store behind the middleware clients, with a
 * readable cookie policy.
 */
public class AppCookieStore extends CookieManager {

    // the policy last set; CookieManager starts with ACCEPT_ORIGINAL_SERVER
    private CookiePolicy cookiePolicy = CookiePolicy.ACCEPT_ORIGINAL_SERVER;

    public CookiePolicy getCookiePolicy() {
        return cookiePolicy;
    }

    @Override
    public void setCookiePolicy(CookiePolicy cookiePolicy) {
        super.setCookiePolicy(cookiePolicy);
        // CookieManager ignores null, so the stored policy does too.
        if (cookiePolicy != null) {
            this.cookiePolicy = cookiePolicy;
        }
    }
}
