// Stand-in for the downloader SDK's (socialbase) base download error; declared so DownloadErrorHandler compiles.
package com.ss.android.socialbase.downloader.exception;

/** A download error. */
public class BaseException extends Exception {
}
