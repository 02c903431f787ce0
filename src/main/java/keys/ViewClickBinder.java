package keys;

/**
 * The name app.tariff.TariffUtils imports (a first-commit line); nothing in the build calls it, so it has no members.
 */
public final class ViewClickBinder {
    private ViewClickBinder() {
    }
}
