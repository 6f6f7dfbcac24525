// Stand-in for the downloader SDK's (socialbase) download chunk; declared so DownloadErrorHandler compiles.
package com.ss.android.socialbase.downloader.model;

/** One byte range of a download. */
public class DownloadChunk {
}
