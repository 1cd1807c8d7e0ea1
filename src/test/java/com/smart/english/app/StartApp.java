package com.smart.english.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import apiserver.ApiServer;

import com.smart.english.app.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a device does, for a person to look at: not a test, and surefire runs it
 * only when asked (mvn test -Dtest=StartApp). The stand-in API server starts first and the device
 * is online; the storage permissions are granted as a user tapping Allow would, and the host side
 * completes the downloads that the app queues.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = AppHost.startServer();
        System.out.println("API stand-in: " + server.url());
        AppHost.allowStorage();

        final Activity reached = AppHost.startFromSplash();
        if (reached instanceof HomeActivity) {
            AppHost.waitFor(() -> AppHost.chapterIcon(reached, 2) != null);
        }

        System.out.println("Reached: " + reached.getClass().getSimpleName());
        for (String card : AppHost.chapterCards(reached)) {
            System.out.println("  " + card);
        }
        View decor = AppHost.layOut(reached);
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        AppHost.stopServer(server);
    }
}
