package app.theme.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.store.ThemeDownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import common.DialogHelper;
import model.ThemeBean;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void serveThemes() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("wallpaper.jpg"));
            out.write(new byte[]{1, 2, 3});
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/blue.zip", ex -> {
            ex.sendResponseHeaders(200, zip.size());
            ex.getResponseBody().write(zip.toByteArray());
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DialogHelper.themeDir = folder.getRoot().getPath() + "/theme/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private ThemeDownloadActivity screen(String file) {
        ThemeBean theme = new ThemeBean();
        theme.name = "blue";
        theme.downloadUrl = base + file;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDownloadActivity.class).putExtra("theme", theme);
        return Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void aDownloadedThemeOffersApplyAndIsUnpackedIntoTheThemeFolder() throws Exception {
        ThemeDownloadActivity activity = screen("blue.zip");
        FileDownloadTask2 task = new FileDownloadTask2(activity, activity.theme.downloadUrl, DialogHelper.themeDir, activity);
        task.onPostExecute(task.doInBackground(new Void[0]));
        assertEquals(2, activity.downloadButton.state);
        File wallpaper = new File(DialogHelper.themeDir + "blue/wallpaper.jpg");
        for (int i = 0; i < 100 && !wallpaper.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, wallpaper.length());
    }
}
