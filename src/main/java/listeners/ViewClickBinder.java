package listeners;

/**
 * The click binder under the name this package's callers import: clicks.ViewClickBinder's calls.
 */
public final class ViewClickBinder extends clicks.ViewClickBinder {
    private ViewClickBinder() {
    }
}
