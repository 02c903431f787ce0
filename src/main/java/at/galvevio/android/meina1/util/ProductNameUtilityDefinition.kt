package at.galvevio.android.meina1.util

class ProductNameUtilityDefinition : Function2<qd.a_2, md.a_2, ProductNameUtility> {

    override fun invoke(
        p1: qd.a_2,
        p2: md.a_2
    ): ProductNameUtility {

        // Ignores both arguments and builds a new instance per call.
        return ProductNameUtility()
    }
}
