package at.galvevio.android.meina1.util

class AppResourcesDefinition: Function2<qd.a_2, md.a_2, AppResources> {

    override fun invoke(p1: qd.a_2, p2: md.a_2): AppResources {
        // Ignores both arguments and builds a new instance per call.
        return AppResources()
    }
}
