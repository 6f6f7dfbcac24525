// Stand-in for the downloader SDK's (socialbase) HTTP response; declared so DownloadErrorHandler compiles.
package com.ss.android.socialbase.downloader.network;

/** An open HTTP response of a download. */
public interface HttpResponse {
}
