package at.galvevio.android.meina1.util

/**
 * Ignores both arguments; builds a new HelpAndSupportNavigator on every call.
 */
class AccountProviderFactory : Function2<qd.a_2, md.a_2, HelpAndSupportNavigator> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): HelpAndSupportNavigator =
        HelpAndSupportNavigator()
}
