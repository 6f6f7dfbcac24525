/*
 * Drives the download2 InAppDownloadHelper through its service commands against a local
 * DownloadServer. The tests cover queueing, duplicate refusal, cancel, pause and resume with a
 * range request, the install callback, and the Wi-Fi trigger. Results are read from outside the
 * helper: requests seen by the server, APK files under files/jpush, package installer sessions,
 * and posted notifications. The private fields handler, downloadTasks, waitQueue and installedPkgs
 * are read by reflection to check internal state.
 */
package cn.jpush.android.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import cn.jpush.android.service.CommonService;
import downloads.DownloadServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class InAppDownloadTest {
    private Application app;
    private DownloadServer server;
    private InAppDownloadHelper helper;
    private PackageInstaller installer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // taken here, before any worker asks for it: the package manager makes its installer lazily
        // and unguarded, so a first call from two threads at once can leave two installers
        installer = app.getPackageManager().getPackageInstaller();
        server = DownloadServer.start();
        // The static singleton is cleared so that each test's helper starts with no tasks, an
        // empty queue and its own handler, rather than inheriting them from an earlier test.
        Field instance = InAppDownloadHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        helper = InAppDownloadHelper.getInstance(app);
    }

    @After
    public void tearDown() {
        Wait.settled();
        server.stop();
    }

    @Test
    public void addedDownloadArrivesAndItsInstallStarts() throws Exception {
        // The add goes through the download package's helper, which must start CommonService. The
        // test then runs that service by hand to carry the command on.
        cn.jpush.android.download.InAppDownloadHelper.getInstance().addTask(app, entry("game", 0));
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(CommonService.class.getName(), command.getComponent().getClassName());
        // Robolectric only records started services, so the command is delivered by building the
        // service and calling startCommand directly.
        Robolectric.buildService(CommonService.class, command).create().startCommand(0, 1);
        Wait.until(() -> installs() == 1);
        assertArrayEquals(data("game"), Files.readAllBytes(apk().toPath()));
        // The notification text is posted on the helper's handler thread, so that looper must be
        // drained before the text is read.
        drain();
        assertEquals("Downloaded, tap to install", text());
    }

    @Test
    public void oneDownloadRunsTheOthersWait() {
        server.hold();
        for (String name : new String[] {"a", "b", "c"}) {
            helper.startCommand(command(entry(name, 0), "download_add"));
        }
        // While the server holds its responses, only the first of three downloads runs, leaving
        // one task and two waiting. Calling next lets a second one start, and release lets the
        // rest finish in order.
        Wait.until(() -> server.requests.size() == 1);
        assertTasks(1, 2);
        server.next();
        Wait.until(() -> server.requests.size() == 2);
        assertTasks(1, 1);
        server.release();
        Wait.until(() -> installs() == 3);
        assertEquals(Arrays.asList("a.apk", "b.apk", "c.apk"), server.requests);
    }

    @Test
    public void aDuplicateUrlIsRefused() {
        server.hold();
        // Each entry is added twice. The repeat add with the same URL must not create a task,
        // leaving one entry running and one waiting.
        d a = entry("a", 0), b = entry("b", 0);
        helper.startCommand(command(a, "download_add"));
        helper.startCommand(command(a, "download_add"));
        helper.startCommand(command(b, "download_add"));
        helper.startCommand(command(b, "download_add"));
        assertTasks(1, 1);
        server.release();
        Wait.until(() -> installs() == 2);
        assertEquals(Arrays.asList("a.apk", "b.apk"), server.requests);
    }

    @Test
    public void cancellingAWaitingEntryClearsTheQueue() {
        // Both entries are added with status 1 and stay queued: nothing runs and no request is
        // sent. Cancelling a alone must empty the whole queue and remove the Waiting notification.
        d a = entry("a", 1);
        helper.startCommand(command(a, "download_add"));
        helper.startCommand(command(entry("b", 1), "download_add"));
        assertTasks(0, 2);
        drain();
        assertEquals("Waiting", text());
        helper.startCommand(command(a, "download_cancel"));
        drain();
        assertTasks(0, 0);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void pausedDownloadResumesWithRange() throws Exception {
        server.hold();
        d a = entry("a", 0);
        helper.startCommand(command(a, "download_add"));
        // The test waits until half of the 100000 bytes are on disk, so the pause lands
        // mid-download. The resume must then request from offset 50000, which shows up as
        // a1.apk@50000.
        Wait.until(() -> apk() != null && apk().length() == 50000);
        helper.startCommand(command(a, "download_pause"));
        helper.startCommand(command(a, "download_resume"));
        server.release();
        Wait.until(() -> installs() == 1);
        assertEquals(Arrays.asList("a.apk", "a.apk@50000"), server.requests);
        assertArrayEquals(data("a"), Files.readAllBytes(apk().toPath()));
    }

    @Test
    public void installedCallbackWithinADayOnly() throws Exception {
        Robolectric.buildService(CommonService.class).create();
        // One install started an hour ago and one two days ago. Only the package added within a
        // day is handled: its file is deleted, installedPkgs holds one entry, and the notification
        // switches to the installed text.
        File fresh = installStarted("fresh", System.currentTimeMillis() - 3600000L);
        File old = installStarted("old", System.currentTimeMillis() - 2 * 86400000L);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.old")));
        // Broadcasts are delivered on the main looper, which Robolectric runs only when it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fresh.exists());
        assertTrue(old.exists());
        assertEquals(1, ((Map<?, ?>) field("installedPkgs")).size());
        assertEquals("Installed, tap to open", text());
    }

    @Test
    public void wifiStartsAWaitingDownload() {
        Robolectric.buildService(CommonService.class).create();
        helper.startCommand(command(entry("a", 1), "download_add"));
        // A mobile network leaves the status-1 entry waiting. Only the Wi-Fi broadcast moves it to
        // running, after which its install follows.
        app.sendBroadcast(network(ConnectivityManager.TYPE_MOBILE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTasks(0, 1);
        app.sendBroadcast(network(ConnectivityManager.TYPE_WIFI));
        shadowOf(Looper.getMainLooper()).idle();
        assertTasks(1, 0);
        Wait.until(() -> installs() == 1);
    }

    private d entry(String name, int status) {
        String url = server.put(name + ".apk", data(name));
        // The entry's URL comes from putting the name's bytes on the server under name.apk, and
        // the status argument goes into the builder unchanged.
        return d.d().a("msg-" + name).c(name).b(url).e("com.example." + name).b(true).a(status).a(true).a();
    }

    private static byte[] data(String name) {
        // The byte pattern depends on the name, so entries differ from one another, and a file
        // joined from the wrong parts fails the byte comparison.
        byte[] data = new byte[100000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (name.hashCode() + i * 31);
        }
        return data;
    }

    private Bundle command(d entry, String action) {
        // Only the extras of the built intent are kept, since the helper's startCommand takes a
        // Bundle.
        return cn.jpush.android.download.InAppDownloadHelper.getInstance().buildCommonServiceIntent(app, entry, action).getExtras();
    }

    private File installStarted(String name, long time) throws Exception {
        d entry = entry(name, 7);
        File file = new File(app.getCacheDir(), name + ".apk");
        // An empty file is enough, because the test only checks whether the install callback
        // deletes it.
        new FileOutputStream(file).close();
        entry.i = file.getPath();
        entry.m = time;
        helper.saveInstallPkgInfo(entry.e());
        return file;
    }

    private static Intent network(int type) {
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private File apk() {
        // Returns the first .apk under files/jpush, or null when the directory is missing or holds
        // none.
        File[] files = new File(app.getFilesDir(), "jpush").listFiles((dir, n) -> n.endsWith(".apk"));
        return files == null || files.length == 0 ? null : files[0];
    }

    private int installs() {
        // Each started install adds one session to the installer taken in setUp.
        return installer.getAllSessions().size();
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private String text() {
        return String.valueOf(shadowOf(notifications()).getAllNotifications().get(0).extras.getCharSequence("android.text"));
    }

    private void drain() {
        // Idling the looper of the helper's private handler runs every queued message before the
        // test reads state.
        shadowOf(((Handler) field("handler")).getLooper()).idle();
    }

    private void assertTasks(int running, int waiting) {
        // Running tasks are counted in the downloadTasks map and waiting ones in waitQueue.
        assertEquals(running, ((Map<?, ?>) field("downloadTasks")).size());
        assertEquals(waiting, ((Collection<?>) field("waitQueue")).size());
    }

    private Object field(String name) {
        try {
            Field field = InAppDownloadHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(helper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
