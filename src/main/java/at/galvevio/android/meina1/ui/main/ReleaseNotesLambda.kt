package at.galvevio.android.meina1.ui.main

// Opens the release notes overlay if the fragment has a model for it.
internal class ReleaseNotesLambda(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.getReleaseNotesModel()
        // Without a model there is nothing to show, so invoke does nothing.
        if (model != null) {
            fragment.showReleaseNotesOverlay(model)
        }
    }
}
