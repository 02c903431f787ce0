package at.galvevio.android.meina1

import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin

/**
 * Robolectric starts the real MeinA1Application before each test in one class loader, so the
 * process-wide Koin and WorkManager instances it sets up must be dropped after each test.
 */
fun resetApp() {
    stopKoin()
    WorkManagerImpl.setDelegate(null)
    // WorkManager would hand the next test its first instance again, bound to this test's application
    org.robolectric.util.ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
}
