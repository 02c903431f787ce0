package at.galvevio.android.meina1.util

internal class UsernameRequiredDialogFactory : Function2<qd.a_2, md.a_2, UsernameRequiredDialog> {
    /**
     * Both arguments are ignored; each call builds a new UsernameRequiredDialog.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): UsernameRequiredDialog {
        return UsernameRequiredDialog()
    }
}
