/*
 * Computes two strings at class load from PathUtils.getPath on AppStorage.getInstance(): that path
 * with a trailing separator, and libSdm.so under it.
 */
package app.system;

import app.tariff.AppStorage;
import app.util.PathUtils;

import java.io.File;

public abstract class AppPaths {
    public static final String directory;
    public static final String sdmLibraryPath;

    static {
        directory = PathUtils.getPath(AppStorage.getInstance()) + File.separator;
        sdmLibraryPath = PathUtils.getPath(AppStorage.getInstance()) + File.separator + "libSdm.so";
    }
}
