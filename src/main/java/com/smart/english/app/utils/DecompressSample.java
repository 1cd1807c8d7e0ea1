/*
 * Extracts a zip archive into a target directory on a background thread and reports the outcome to
 * a listener as the string "success" or "fail". The constructor creates the target directory at
 * once. doInBackground then walks the entries in order, skipping any whose path resolves outside
 * that directory, creating folders and copying file bytes. onPostExecute maps a non-null result to
 * success, so setListener must be called before the task finishes.
 */
package com.smart.english.app.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DecompressSample extends AsyncTask<Void, Integer, Integer> {
    private String _zipFile;
    private String _location;
    private int _size;
    private int per = 0;


    /**
     * _location is prefixed to each entry name by plain concatenation, so it needs a trailing
     * separator: with out and a.txt the target becomes outa.txt, which fails the inside check and
     * is skipped.
     */
    public DecompressSample(String zipFile, String location, int size) {
        _zipFile = zipFile;
        _location = location;
        _size = size;

        // An empty name creates the target directory itself, along with any missing parents.
        _dirChecker("");
    }


    @Override
    protected Integer doInBackground(Void... params) {
        // Both streams close on every exit; the single catch turns any failure, even one partway
        // through the archive, into a null result.
        try (FileInputStream fin = new FileInputStream(_zipFile);
             ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin))) {
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                // Entry names containing .. segments, such as ../x, resolve above the base and are
                // logged and skipped rather than written.
                if (!_isInsideLocation(ze.getName())) {
                    Log.w("Decompress", "Skipping entry outside target directory: " + ze.getName());
                    continue;
                }

                if (ze.isDirectory()) {
                    _dirChecker(ze.getName());
                } else {

                    // read returns -1 at the end of the current entry, not of the archive, so each
                    // file gets only its own bytes.
                    byte[] buffer = new byte[1024];
                    // An archive need not list the folders of its files.
                    new File(_location + ze.getName()).getParentFile().mkdirs();
                    try (FileOutputStream fos = new FileOutputStream(_location + ze.getName());
                         BufferedOutputStream bos = new BufferedOutputStream(fos)) {

                        int size;
                        while ((size = zin.read(buffer, 0, buffer.length)) != -1) {
                            bos.write(buffer, 0, size);
                        }

                        bos.flush();
                    }
                    Log.i("SplashScreenActivity", "unzip_successful");

                }

            }
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            // No result tells onPostExecute that the content is missing or partial.
            return null;
        }
        Log.i("SplashScreenActivity", "progress : " + per);
        // Any non-null value counts as success downstream, whatever per holds.
        return per;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.i("DecompressSample", "Progress : " + values);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        Log.i("Completed", " Total size: " + integer);
        // Runs on the main thread and calls the listener with no null check.
        asyncResponse.processFinish(integer != null ? "success" : "fail");
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the prefix test, and the
     * separator added to base keeps a sibling such as out2 from passing as inside out. An
     * IOException here ends the whole extraction through the outer catch.
     */
    private boolean _isInsideLocation(String name) throws IOException {
        String base = new File(_location).getCanonicalPath();
        String target = new File(_location + name).getCanonicalPath();
        return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Creates _location plus dir, with any missing parents, only when it is not already a
     * directory.
     */
    private void _dirChecker(String dir) {
        Log.i("Decompress", "Directory : " + _location);
        File f = new File(_location + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }


    public interface AsyncResponse {
        void processFinish(String output);
    }

    private AsyncResponse asyncResponse;

    public void setListener(AsyncResponse asyncResponse) {
        this.asyncResponse = asyncResponse;
    }

}
