package at.galvevio.android.meina1.util

internal class ContextHolderFactory : Function2<qd.a_2, md.a_2, ContextHolder> {
    /**
     * Both arguments are ignored; each call builds a new ContextHolder.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): ContextHolder {
        return ContextHolder()
    }
}
