package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher

class NetPerformanceFactory : (qd.a_2, md.a_2) -> NetPerformStatusDispatcher {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): NetPerformStatusDispatcher = NetPerformStatusDispatcher()
}
