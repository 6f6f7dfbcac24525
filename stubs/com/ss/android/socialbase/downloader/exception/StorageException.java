// Stand-in for the downloader SDK's (socialbase) storage error; declared so DownloadErrorHandler compiles.
package com.ss.android.socialbase.downloader.exception;

/** The storage check failed. */
public class StorageException extends BaseException {
}
