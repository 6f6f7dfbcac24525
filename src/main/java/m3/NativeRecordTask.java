/*
 * Takes a named file lock, reads a native crash record from the record directory held in
 * NativeCrashHandler.l, and checks that its first string is the expected header. The strings after
 * the header are paired into a map, and NativeRecordUtil.parseRecord turns that map into a
 * CrashDetailBean. If a bean results, it goes to handler.i.j, and to handler.i.n when j returns
 * false. The record files are then added to the shared NativeRecordUtil.recordFiles collection and
 * deleted. Every file in the directory is then swept by modification time before the lock is
 * released.
 */
package m3;

import android.content.Context;
import android.text.format.DateUtils;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import h4.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import n3.CrashStrategy;
import n3.NativeRecordUtil;
import n3.FileLockUtil;

public final class NativeRecordTask implements Runnable {
    public final NativeCrashHandler handler;

    public NativeRecordTask(NativeCrashHandler nativeCrashHandler) {
        this.handler = nativeCrashHandler;
    }

    @Override
    public final void run(){
        // The lock name matches the unlock call near the end; when tryLock returns false, nothing
        // is read, submitted or deleted.
        if (FileLockUtil.tryLock(handler.a, "native_record_lock")) {
            Context context = handler.a;
            String recordDir = NativeCrashHandler.l;
            CrashStrategy strategy = handler.d;
            // crash stays null unless a complete record is parsed, and that null check gates the
            // submission and deletion block below.
            CrashDetailBean crash = null;
            // All three values are needed to find and parse the record; if any is null, the read
            // is skipped but the age sweep still runs.
            if (context != null && recordDir != null && strategy != null) {
                File recordFile = new File(recordDir, "rqd_record.eup");
                // A missing or unreadable record file is not treated as an error; control falls
                // through with crash still null.
                if (recordFile.exists() && recordFile.canRead()) {
                    BufferedInputStream stream = null;
                    try {
                        stream = new BufferedInputStream(new FileInputStream(recordFile));
                        String header = NativeRecordUtil.readString(stream);
                        // Any other first string, null included, means the file is not parsed and
                        // is only logged.
                        if (header != null && header.equals("NATIVE_RQD_REPORT")) {
                            // After the header the record holds alternating key and value strings
                            HashMap<String, String> map = new HashMap<>();
                            // key holds a pending key until its value arrives: strings A, 1, B, 2
                            // give {A=1, B=2}, while A, 1, B ends with key set to B.
                            String key = null;
                            while (true) {
                                String value = NativeRecordUtil.readString(stream);
                                if (value == null) {
                                    break;
                                }
                                if (key == null) {
                                    key = value;
                                } else {
                                    // A repeated key overwrites its earlier value, because
                                    // HashMap.put replaces it.
                                    map.put(key, value);
                                    key = null;
                                }
                            }
                            // An odd string count leaves a key without a value, so the whole
                            // record is dropped rather than partly parsed.
                            if (key != null) {
                                Logger.warn("record not pair! drop! %s", key);
                            } else {
                                crash = NativeRecordUtil.parseRecord(context, map, strategy);
                            }
                        } else {
                            Logger.warn("record read fail! %s", header);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                Logger.warn("get eup record file args error");
            }
            if (crash != null) {
                Logger.info("[Native] Get crash from native record.");
                // The second call runs only when the first returns false, and the two calls pass
                // different boolean arguments.
                if (!handler.i.j(crash, true)) {
                    handler.i.n(crash, false);
                }
                // These paths go into the shared collection, so the loop below deletes them
                // together with whatever else it already holds.
                if (NativeCrashHandler.l != null) {
                    NativeRecordUtil.recordFiles.add(new File(NativeCrashHandler.l, "rqd_record.eup"));
                    NativeRecordUtil.recordFiles.add(new File(NativeCrashHandler.l, "reg_record.txt"));
                    NativeRecordUtil.recordFiles.add(new File(NativeCrashHandler.l, "map_record.txt"));
                    NativeRecordUtil.recordFiles.add(new File(NativeCrashHandler.l, "backup_record.txt"));
                }
                if (NativeRecordUtil.recordFiles != null && NativeRecordUtil.recordFiles.size() > 0) {
                    Iterator<File> it = NativeRecordUtil.recordFiles.iterator();
                    while (it.hasNext()) {
                        File file = it.next();
                        // Files that are absent or not writable are skipped, and the result of
                        // delete is not checked here.
                        if (file.exists() && file.canWrite()) {
                            file.delete();
                            Logger.debug("Delete record file %s", file.getAbsoluteFile());
                        }
                    }
                }
            }
            // Records older than seven days or dated more than a day ahead are removed
            long oldestKept = FileLockUtil.getCurrentTime() - DateUtils.WEEK_IN_MILLIS;
            // The bounds are half-open: with current time T, a file is kept when T minus 7 days <=
            // lastModified < T plus 1 day, so a file modified eight days ago is removed.
            long newestKept = FileLockUtil.getCurrentTime() + DateUtils.DAY_IN_MILLIS;
            // This sweep runs even when no record was found, so any file in the directory can be
            // removed by age. Without a record directory there is nothing to sweep.
            File dir = NativeCrashHandler.l != null ? new File(NativeCrashHandler.l) : null;
            if (dir != null && dir.exists() && dir.isDirectory()) {
                try {
                    File[] files = dir.listFiles();
                    // listFiles can return null; that case and an empty directory both skip the
                    // sweep.
                    if (!(files == null || files.length == 0)) {
                        int deleted = 0;
                        int overdue = 0;
                        for (File file : files) {
                            long lastModified = file.lastModified();
                            if (lastModified < oldestKept || lastModified >= newestKept) {
                                Logger.info("[Native] Delete record file: %s", file.getAbsolutePath());
                                // overdue counts overdue files and deleted counts those whose delete
                                // succeeded, so the two differ when deletion fails.
                                overdue++;
                                if (file.delete()) {
                                    deleted++;
                                }
                            }
                        }
                        Logger.debug("[Native] Number of record files overdue: %d, has deleted: %d", overdue, deleted);
                    }
                } catch (Throwable th) {
                    // Any throwable from listing or deleting is logged here, so the unlock below
                    // still runs.
                    Logger.error(th);
                }
            }
            FileLockUtil.unlock(handler.a, "native_record_lock");
            return;
        }
        // Reached only when the lock could not be taken.
        Logger.info("[Native] Failed to lock file for handling native crash record.");
    }
}
