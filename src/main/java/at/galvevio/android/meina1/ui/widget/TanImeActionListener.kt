package at.galvevio.android.meina1.ui.widget

/**
 * The keyboard's done action confirms the call number as the confirm dialog's positive button does.
 */
class TanImeActionListener(
    private val tanInputView: CallNumberWidget
) : () -> Unit {
    override fun invoke() {
        AutoLoginCallNumberClick(tanInputView).invoke()
    }
}
