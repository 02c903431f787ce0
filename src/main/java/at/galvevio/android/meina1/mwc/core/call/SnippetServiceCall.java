/*
 * A URI call whose cache key is its URI behind a fixed label, so URI /x gives "SnippetServiceCall:
 * /x".
 */
package at.galvevio.android.meina1.mwc.core.call;

public class SnippetServiceCall extends UriServiceCall {
    public SnippetServiceCall(String snippetUri) {
        super(snippetUri);
    }

    public String getCacheKey() {
        return "SnippetServiceCall: " + this.serviceUri;
    }
}
