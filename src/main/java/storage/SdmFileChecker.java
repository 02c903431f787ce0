/*
 * Checks whether a file exists at AppPaths.sdmLibraryPath and logs the result at error level.
 */
package storage;

import app.system.AppPaths;
import app.util.Settings2;
import util.AppLogger;

import java.io.File;

public final class SdmFileChecker {
    public Settings2 config;
    public String path;

    public static boolean fileExists() {
        File file = new File(AppPaths.sdmLibraryPath);
        // exists() is called again for the return value, so the logged and returned results can
        // differ if the file changes in between.
        AppLogger.e("SdmFileManager", "the file isFileExist is " + file.exists());
        return file.exists();
    }
}
