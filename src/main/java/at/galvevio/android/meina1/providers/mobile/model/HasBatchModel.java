/*
 * Typed front over BatchModel for two results: article detail under HAS-ART and related articles
 * under HAS-REL-ART. Each result has a model setter and an exception overload, and each getter
 * rethrows a stored exception, otherwise returning the model or null.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.has.HasArticleModel;
import at.galvevio.android.meina1.providers.mobile.model.has.HasArticlesModel;

public class HasBatchModel extends BatchModel {

    public void setArticleDetail(HasArticleModel model) {
        setModel("HAS-ART", model);
    }

    public void setRelatedArticles(HasArticlesModel model) {
        setModel("HAS-REL-ART", model);
    }

    /**
     * A null literal argument is ambiguous between this overload and the model overload, so it
     * needs a cast to compile.
     */
    public void setArticleDetail(MiddlewareException exception) {
        setException("HAS-ART", exception);
    }

    public void setRelatedArticles(MiddlewareException exception) {
        setException("HAS-REL-ART", exception);
    }

    public HasArticleModel getArticleDetail() throws MiddlewareException {
        return getModel("HAS-ART");
    }

    public HasArticlesModel getRelatedArticles() throws MiddlewareException {
        return getModel("HAS-REL-ART");
    }
}
