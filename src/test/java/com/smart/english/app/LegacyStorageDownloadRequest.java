package com.smart.english.app;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The device's DownloadManager.Request for this app: it targets SDK 25, so Android keeps legacy
 * external storage for it and lets a download go to any folder of the public external storage.
 * Robolectric's own shadow refuses folders other than the standard ones from SDK 29 on, whatever
 * the app targets. Registered in robolectric.properties.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageDownloadRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File base = Environment.getExternalStoragePublicDirectory(dirType);
        if (!base.isDirectory() && !base.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + base.getAbsolutePath());
        }
        setDestinationFromBase(base, subPath);
        return request;
    }
}
