// Stand-in for the downloader SDK's (socialbase) interrupt signal; declared so DownloadErrorHandler compiles.
package com.ss.android.socialbase.downloader.exception;

/** A download was interrupted (paused or cancelled). */
public class DownloadInterruptException extends Exception {
}
