/*
 * Checks DecompressSample against zips built in memory. One whose file entry has no separate entry
 * for its folder must unpack and report success, and the same bytes cut short must report fail.
 */
package com.smart.english.app.utils;

import static org.junit.Assert.assertEquals;

import com.smart.english.app.AppHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecompressSampleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Unzips the archive into out/ as the start does, and gives what the listener hears. */
    private String unzip(byte[] archive) throws Exception {
        File zip = folder.newFile();
        Files.write(zip.toPath(), archive);
        // A one-element array lets the lambda store the result it hears.
        String[] output = new String[1];
        DecompressSample decompress = new DecompressSample(zip.getPath(), folder.getRoot() + "/out/", 1);
        decompress.execute();
        // The listener is set after execute, so the result must be delivered after this point,
        // which waitFor polls for.
        decompress.setListener(result -> output[0] = result);
        AppHost.waitFor(() -> output[0] != null);
        return output[0];
    }

    @Test
    public void unzipsFilesWhoseFoldersAreNotListedAndReportsABrokenArchive() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("content/ch9_part1.json"));
            zip.write("{\"content\": []}".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }

        // Success also means the content folder was created even though the archive lists only the
        // file.
        assertEquals("success", unzip(bytes.toByteArray()));
        assertEquals("{\"content\": []}", new String(Files.readAllBytes(
                new File(folder.getRoot(), "out/content/ch9_part1.json").toPath()), StandardCharsets.UTF_8));
        // At 40 bytes the archive stops inside the first entry's header, because its fixed part is
        // 30 bytes and the 22-character name follows.
        assertEquals("fail", unzip(Arrays.copyOf(bytes.toByteArray(), 40)));
    }
}
