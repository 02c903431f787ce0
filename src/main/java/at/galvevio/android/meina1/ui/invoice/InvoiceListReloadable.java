package at.galvevio.android.meina1.ui.invoice;

/**
 * Implemented by screens whose invoice list can be reloaded on demand.
 */
public interface InvoiceListReloadable {
    void forceReload();
}
