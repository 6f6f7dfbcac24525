// Stand-in for the downloader SDK's (socialbase) chunk worker; declared so DownloadErrorHandler compiles.
package com.ss.android.socialbase.downloader.h;

/** The worker that downloads one chunk. */
public abstract class ChunkRunnable implements Runnable {
}
