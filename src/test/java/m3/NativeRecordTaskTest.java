/*
 * Tests the task that turns a native crash record file into a crash entry on the handler and
 * prunes the record directory. Each test builds a NativeCrashHandler over files/native, writes a
 * record with writeRecord, runs the task and reads handler.i.crashes. While it works, the task
 * takes the file lock named native_record_lock, and it needs the static NativeCrashHandler.l to
 * name the record directory; the last two tests cover each of these conditions.
 */
package m3;

import static org.junit.Assert.*;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import n3.CrashStrategy;
import n3.FileLockUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeRecordTaskTest {
    private Context context;
    private File dir;
    private NativeCrashHandler handler;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dir = new File(context.getFilesDir(), "native");
        dir.mkdirs();
        // The first CrashStrategy argument is the app version the crash entry reports, as the 1.2
        // check shows.
        handler = new NativeCrashHandler(context, dir.getPath(), new CrashStrategy("1.2", "store"));
    }

    /**
     * Each string is written as its UTF-8 byte count in four bytes, lowest byte first, then its
     * bytes; for example type becomes 4, 0, 0, 0 followed by its four bytes. After the first
     * string, the rest form key and value pairs.
     */
    private File writeRecord(String... strings) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String s : strings) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            out.write(new byte[] {(byte) b.length, (byte) (b.length >> 8), (byte) (b.length >> 16), (byte) (b.length >> 24)});
            out.write(b);
        }
        // The task reads this fixed name, and each call overwrites the file.
        File f = new File(dir, "rqd_record.eup");
        try (FileOutputStream fo = new FileOutputStream(f)) {
            fo.write(out.toByteArray());
        }
        return f;
    }

    /**
     * The modified time is set ageMs before now; a negative age dates the file in the future.
     */
    private File file(String name, long ageMs) throws Exception {
        File f = new File(dir, name);
        f.createNewFile();
        f.setLastModified(System.currentTimeMillis() - ageMs);
        return f;
    }

    @Test
    public void recordBecomesCrashAndFilesArePrunedByAge() throws Exception {
        File record = writeRecord("NATIVE_RQD_REPORT", "type", "SIGSEGV", "time", "1700000000000",
                "stack", "#00 pc libnote.so", "thread", "main");
        File reg = file("reg_record.txt", 0);
        // Ages of eight days, two days ahead and one hour: the first two are deleted and only the
        // hour-old file stays, and reg_record.txt goes even at age zero.
        File old = file("old.txt", 8L * 86400000);
        File ahead = file("ahead.txt", -2L * 86400000);
        File fresh = file("fresh.txt", 3600000);
        new NativeRecordTask(handler).run();

        assertEquals(1, handler.i.crashes.size());
        CrashDetailBean bean = handler.i.crashes.get(0);
        assertEquals("SIGSEGV", bean.type);
        assertEquals(1700000000000L, bean.time);
        assertEquals("#00 pc libnote.so", bean.stack);
        assertEquals("1.2", bean.appVersion);
        assertEquals(context.getPackageName(), bean.packageName);
        // A record that became a crash entry is deleted from disk.
        assertFalse(record.exists());
        assertFalse(reg.exists());
        assertFalse(old.exists());
        assertFalse(ahead.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void recordWithOddCountOfStringsIsDropped() throws Exception {
        // Three strings follow the first, so the last key has no value; no crash is made and the
        // file stays.
        File record = writeRecord("NATIVE_RQD_REPORT", "type", "SIGABRT", "time");
        new NativeRecordTask(handler).run();
        assertTrue(handler.i.crashes.isEmpty());
        assertTrue(record.exists());
    }

    @Test
    public void runWithoutRecordDirectoryReleasesTheLock() throws Exception {
        File record = writeRecord("NATIVE_RQD_REPORT", "type", "SIGILL");
        // With no record directory the run reports nothing; the second run succeeding shows the
        // lock taken by the first was released.
        NativeCrashHandler.l = null;
        new NativeRecordTask(handler).run();
        assertTrue(handler.i.crashes.isEmpty());

        NativeCrashHandler.l = dir.getPath();
        new NativeRecordTask(handler).run();
        assertEquals(1, handler.i.crashes.size());
        assertFalse(record.exists());
    }

    @Test
    public void lockHeldByAnotherRunSkipsTheRecord() throws Exception {
        File record = writeRecord("NATIVE_RQD_REPORT", "type", "SIGBUS");
        // The lock is held here as another run would hold it, so the task leaves the record alone
        // until it is unlocked.
        assertTrue(FileLockUtil.tryLock(context, "native_record_lock"));
        new NativeRecordTask(handler).run();
        assertTrue(handler.i.crashes.isEmpty());
        assertTrue(record.exists());

        FileLockUtil.unlock(context, "native_record_lock");
        new NativeRecordTask(handler).run();
        assertEquals(1, handler.i.crashes.size());
        assertFalse(record.exists());
    }
}
