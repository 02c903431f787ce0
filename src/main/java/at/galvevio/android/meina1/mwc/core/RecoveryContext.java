/*
 * Mutable holder for one saved set of login fields, which AuthorizationContext fills and restores.
 */
package at.galvevio.android.meina1.mwc.core;

public final class RecoveryContext {
    public LoginType loginType;
    public String oAuthToken;
    public String oAuthTokenSecret;
    public String password;
    public String username;
}
