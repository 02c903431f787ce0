/*
 * Adapts a RecentNumberMatcher to java.util.function.Predicate by unboxing its invoke result; a
 * null result throws on unboxing.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

	public final RecentNumberMatcher function;
    public FilterPredicate(RecentNumberMatcher function) {
		this.function = function;
	}

    public final boolean test(Object value) {
        return (Boolean)this.function.invoke(value);
    }
}
