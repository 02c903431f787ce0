package at.galvevio.android.meina1.util

/**
 * Both arguments are ignored, so each call returns a new ApplicationLazyHolder.
 */
class DefaultObjectFactory : Function2<qd.a_2, md.a_2, ApplicationLazyHolder> {
    override fun invoke(scope: qd.a_2, parametersDefinition: md.a_2): ApplicationLazyHolder {
        return ApplicationLazyHolder()
    }
}
