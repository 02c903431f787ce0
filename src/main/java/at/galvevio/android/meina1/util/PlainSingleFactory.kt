package at.galvevio.android.meina1.util

/**
 * Returns a new RecurringChargeHelper on each call; both arguments are ignored.
 */
class PlainSingleFactory: Function2<qd.a_2, md.a_2, RecurringChargeHelper> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): RecurringChargeHelper = RecurringChargeHelper()

}
