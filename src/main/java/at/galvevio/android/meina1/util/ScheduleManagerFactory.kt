package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.schedule.ReflectiveWorkerFactory

class ScheduleManagerFactory : (qd.a_2, md.a_2) -> ReflectiveWorkerFactory {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): ReflectiveWorkerFactory = ReflectiveWorkerFactory()
}
