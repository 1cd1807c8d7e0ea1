/*
 * Static helpers that read text either from shared external storage or from the app's bundled
 * assets, and that check whether a named resource exists. Both readers return the whole content as
 * one string, or null after printing the stack trace when opening or reading fails.
 */
package com.smart.english.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    // check file cache
    public static Boolean hasFileCache(String fileName) {
        // TODO: To check whether this file exist
        Boolean isExist = false;
        return isExist;
    }

    // read file content
    public static String getFileContentExternal(String filePath) {
        // filePath is passed as the directory type, so the file sits at that path under the shared
        // external storage root; it is decoded as UTF-8 one char at a time and keeps its line
        // breaks.
        StringBuffer strContent = new StringBuffer("");
        File file = Environment.getExternalStoragePublicDirectory(filePath);
        int ch;
        try (InputStreamReader fileReader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            while( (ch = fileReader.read()) != -1)
                strContent.append((char)ch);
            return strContent.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lines are joined with no separator because readLine drops terminators: a and b on two lines
     * give ab. Bytes are decoded with the platform default charset.
     */
    public static String getFileContentInternal(Context context, String filePath) {
        StringBuffer strContent = new StringBuffer("");
        try {
            InputStream inputStream = context.getAssets().open(filePath);

            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = br.readLine()) != null) {
                strContent.append(line);
            }
            br.close();

            return strContent.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    // unzip file
    public static Boolean unzipContent() {
        // TODO: To unzip from filePath
        Boolean isUnziped = false;
        return isUnziped;
    }

    // Save file
    public static Boolean saveStringToFile(String data, String fileName, String filePath) {
        // TODO: To save string data `data` to file
        return true;
    }

    // check whether a resource exists
    public static Boolean hasResourceFile(Context mContext, String type, String resourceName) {
        // getIdentifier returns 0 when the app package has no resource of that type and name, for
        // example type drawable and name logo.
        int checkExistence = mContext.getResources().getIdentifier(resourceName, type, mContext.getPackageName());
        return checkExistence != 0 ? true : false;
    }
}
