/*
 * Holds the source URL string, target folder and file name, fixed at construction; DownloadManager
 * builds folder/name and folder/name.tmp from them.
 */
package com.dallevex.mtp.multithreaddownload;

import java.io.File;

/**
 * What to download and where to: the file folder/name.
 */
public class DownloadRequest {
    private final String mUri;
    private final File mFolder;
    private final String mName;

    public DownloadRequest(String uri, File folder, String name) {
        mUri = uri;
        mFolder = folder;
        mName = name;
    }

    public String getUri() {
        return mUri;
    }

    public File getFolder() {
        return mFolder;
    }

    public String getName() {
        return mName;
    }
}
