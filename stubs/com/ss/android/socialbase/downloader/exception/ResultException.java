// Stand-in for the downloader SDK's (socialbase) wrapped download result error; declared so DownloadErrorHandler compiles.
package com.ss.android.socialbase.downloader.exception;

/** A download error handed back to the caller as the result. */
public class ResultException extends BaseException {
}
