package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.main.dashboard.SubscribersRepository

/**
 * Ignores both arguments; builds a new SubscribersRepository on every call.
 */
class DashboardViewModelFactory : Function2<qd.a_2, md.a_2, SubscribersRepository> {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): SubscribersRepository =
        SubscribersRepository()
}
