package at.galvevio.android.meina1.util

internal class PdfDialogFactory : Function2<qd.a_2, md.a_2, PdfDownloadUtil> {
    /**
     * Both arguments are ignored; each call builds a new PdfDownloadUtil.
     */
    override fun invoke(p1: qd.a_2, p2: md.a_2): PdfDownloadUtil {
        return PdfDownloadUtil()
    }
}
