package cn.jpush.android.download2;

import android.content.Context;
import android.os.Handler;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download task: fetches the entry's url into its file on a worker thread, going on from the
 * bytes already on disk with an HTTP Range request when the entry allows it. Each status goes to the
 * handler as a message with the entry: 1 started, 3 progress, 4 downloaded, 5 failed, 6 paused,
 * 7 cancelled, 9 the file on disk was already complete.
 */
public class f implements Runnable {

    /**
     * Every status message carries this same entry object, so the handler sees the fields as this
     * class last set them.
     */
    private final Context context;
    private final d entry;
    private final Handler handler;
    /** The thread doing the current run; a pause or cancel clears it and the thread stops. */
    private volatile Thread worker;

    public f(Context context, d entry, Handler handler) {
        this.context = context;
        this.entry = entry;
        this.handler = handler;
    }

    /** Starts (or starts again) the download. */
    public synchronized void a() {
        if (entry.i == null) {
            // The path is fixed on the first start only, so every later start writes the same file
            // and can go on from its bytes.
            File file = cn.jpush.android.bv.c.a(context, cn.jpush.android.bv.a_2.d(entry.b) + ".apk");
            entry.i = file == null ? null : file.getPath();
        }
        // entry.h as set in this class: 3 running, 4 paused, 5 failed, 6 cancelled, 7 finished.
        entry.h = 3;
        send(1);
        // Each start makes a new thread. A thread left from an earlier start sees worker differ
        // from itself at its next chunk and returns without writing.
        worker = new Thread(this, "jg_download_task");
        worker.start();
    }

    /** Pauses a running download. */
    public synchronized void b() {
        if (worker != null) {
            worker = null;
            entry.h = 4;
            send(6);
        }
    }

    /** Resumes a paused or failed download. */
    public synchronized void c() {
        // Only a paused or failed entry restarts here; a cancelled, running or finished one stays
        // as it is.
        if (entry.h == 4 || entry.h == 5) {
            a();
        }
    }

    /** Cancels the download and deletes its file. */
    public synchronized void d() {
        worker = null;
        entry.h = 6;
        if (entry.i != null) {
            new File(entry.i).delete();
        }
        send(7);
    }

    @Override
    public void run() {
        Thread self = Thread.currentThread();
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File file = new File(entry.i);
            // Resumes only when entry.g is set and the file exists; otherwise the body is fetched
            // from byte 0.
            long start = entry.g && file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(entry.b).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (start > 0) {
                // With 1000 bytes on disk this asks for "bytes=1000-", the rest of the body from
                // offset 1000.
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416) {
                // the range starts at the end: the file already holds the whole body
                entry.j = entry.k = start;
                entry.n = 1;
                finish(self, 9);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("http status " + code);
            }
            // A 200 means the server ignored the range and sends the whole body, so the file is
            // rewritten from the start rather than appended to.
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long length = conn.getContentLength();
            // The total is the kept bytes plus this response: 1000 + 4000 = 5000. It is -1 when
            // the server gives no length.
            entry.j = length < 0 ? -1 : start + length;
            entry.k = start;
            in = conn.getInputStream();
            out = new FileOutputStream(file, start > 0);
            byte[] buf = new byte[16384];
            int percent = -1;
            for (int n; (n = in.read(buf)) != -1; ) {
                // The check and the write share the lock with pause and cancel, so no chunk is
                // written after b() or d() has returned.
                synchronized (this) {
                    if (worker != self) {
                        // Paused or cancelled: that method has already sent the status, so none is
                        // sent here.
                        return;
                    }
                    out.write(buf, 0, n);
                    entry.k += n;
                    // 2500 of 5000 bytes gives 50; an unknown total gives 0. A message goes only
                    // when the whole percent changes, so at most 101 per run.
                    int p = entry.j > 0 ? (int) (entry.k * 100 / entry.j) : 0;
                    if (p != percent) {
                        percent = p;
                        send(3);
                    }
                }
            }
            out.close();
            finish(self, 4);
        } catch (Throwable e) {
            cn.jpush.android.r.b_2.f("InAppDlTask", "download failed, url: " + entry.b + ", " + e.getMessage());
            synchronized (this) {
                // A failure after a pause or cancel sends nothing, and the status that method sent
                // stands.
                if (worker == self) {
                    worker = null;
                    entry.h = 5;
                    send(5);
                }
            }
        } finally {
            cn.jpush.android.bv.k_2.a((Closeable) in);
            cn.jpush.android.bv.k_2.a(out);
            if (conn != null) {
                conn.disconnect();
            }
            // A cancel that came while the stream was open deletes the file again once the stream
            // is closed.
            if (entry.h == 6) {
                new File(entry.i).delete();
            }
        }
    }

    /**
     * Only the thread that is still the current worker ends the run and sends the final status.
     */
    private synchronized void finish(Thread self, int what) {
        if (worker == self) {
            worker = null;
            entry.h = 7;
            send(what);
        }
    }

    private void send(int what) {
        handler.sendMessage(handler.obtainMessage(what, entry));
    }
}
