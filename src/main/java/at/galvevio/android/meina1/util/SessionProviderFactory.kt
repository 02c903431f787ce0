package at.galvevio.android.meina1.util

/**
 * Ignores both arguments; builds a new UrlUtility on every call.
 */
class SessionProviderFactory : Function2<qd.a_2, md.a_2, UrlUtility> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): UrlUtility =
        UrlUtility()
}
