package at.galvevio.android.meina1.oauth.client;

/**
 * Where the OAuth provider is and who the app is to it.
 */
public interface OAuthConfig {

	String consumerKey();

	String consumerSecret();

	String requestTokenUrl();

	String accessTokenUrl();

	String authorizationUrl();

	String callbackUrl();
}
