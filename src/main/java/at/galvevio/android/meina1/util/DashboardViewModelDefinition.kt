package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.main.dashboard.DashboardViewModel
import at.galvevio.android.meina1.ui.main.dashboard.SubscribersRepository

class DashboardViewModelDefinition : Function2<qd.a_2, md.a_2, Any> {
    override fun invoke(scope: qd.a_2, defParams: md.a_2): DashboardViewModel {
        // The result of scope.a is cast to SubscribersRepository, so any other type throws
        // ClassCastException. defParams is unused.
        return DashboardViewModel(scope.a(SubscribersRepository::class, null, null) as SubscribersRepository)
    }
}
