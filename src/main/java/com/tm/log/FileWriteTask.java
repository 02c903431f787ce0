/*
 * Runnable that, when run, saves its byte array under its file name through CacheFiles.saveFile.
 */
package com.tm.log;

import com.tm.util.CacheFiles;

public final class FileWriteTask implements Runnable {
    public final String fileName;
    public final byte[] data;
    
    public FileWriteTask(final byte[] data, final String fileName) {
        this.data = data;
        this.fileName = fileName;
    }
    
    @Override
    public final void run() {
        CacheFiles.saveFile(this.fileName, this.data);
    }
}
