/*
 * Contract for launcher-specific badge writers: one call sets the badge count, and the other names
 * the launchers it handles.
 */
package badge;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.notifications.internal.badges.impl.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface LauncherBadger {
    /**
     * Failures are reported by throwing ShortcutBadgeException, not by a return value.
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();
}
