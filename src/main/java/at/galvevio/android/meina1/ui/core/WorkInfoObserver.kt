/*
 * Observes WorkManager job lists and reads each WorkInfo's id as a string and its state name.
 */
package at.galvevio.android.meina1.ui.core

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

class WorkInfoObserver: Observer<List<WorkInfo>> {
    override fun onChanged(workInfos: List<WorkInfo>) {
        for(workInfo in workInfos) {
            val id = workInfo.id.toString()
            val state = workInfo.state.name
        }
    }
}
