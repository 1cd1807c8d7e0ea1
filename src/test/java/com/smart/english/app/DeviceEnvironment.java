package com.smart.english.app;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The device's Environment.getExternalStoragePublicDirectory: it names a folder of the public
 * external storage without creating it. Robolectric's own shadow creates every path it is asked
 * for, so a file name asked about (as the app does to see whether a download is there) would
 * turn into a folder. Registered in robolectric.properties.
 */
@Implements(Environment.class)
public class DeviceEnvironment extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        File root = ShadowEnvironment.getExternalStoragePublicDirectory(null);
        return type == null ? root : new File(root, type);
    }
}
