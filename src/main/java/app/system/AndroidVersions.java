/*
 * Builds an Integer-to-String map once at class load, filled by three VersionMapBuilder.putPair
 * calls and one direct put of 25.
 */
package app.system;

import app.version.VersionMapBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AndroidVersions {
    public static final Map<Integer, String> versionNames;

    static {
        HashMap map = new HashMap();
        VersionMapBuilder.putPair(29, map, "Android10", 30, "Android11");
        VersionMapBuilder.putPair(28, map, "Android9", 26, "Android8");
        VersionMapBuilder.putPair(27, map, "Android8", 24, "Android7");
        map.put(25, "Android7");
        // The map is wrapped as unmodifiable, so a put on versionNames throws
        // UnsupportedOperationException.
        versionNames = Collections.unmodifiableMap(map);
    }
}
