package at.galvevio.android.meina1.util

internal class CommonUtilityFactory : Function2<qd.a_2, md.a_2, CommonUtility> {
    /**
     * Both arguments are ignored; each call builds a new CommonUtility.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): CommonUtility {
        return CommonUtility()
    }
}
