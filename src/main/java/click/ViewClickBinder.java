package click;

/**
 * The click binder under the name this package's callers import: clicks.ViewClickBinder's calls, which hand on to
 * app.ui.click.ViewClickBinder.
 */
public final class ViewClickBinder extends clicks.ViewClickBinder {
    private ViewClickBinder() {
    }
}
