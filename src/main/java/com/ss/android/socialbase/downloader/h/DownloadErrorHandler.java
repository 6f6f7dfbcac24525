/*
 * Declares, without implementation, the operations of a download error handler: wrapping a
 * BaseException into a ResultException for the whole download or for one DownloadChunk, deciding
 * on retries, handling ordinary and fatal failures, checking free storage, and taking chunk and
 * HTTP response callbacks.
 */
package com.ss.android.socialbase.downloader.h;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.DownloadInterruptException;
import com.ss.android.socialbase.downloader.exception.ResultException;
import com.ss.android.socialbase.downloader.exception.StorageException;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.network.HttpResponse;

/**
 * 下载错误处理接口，用于处理下载过程中的各种错误
 */
public interface DownloadErrorHandler {
    ResultException wrapError(BaseException e, long lastTimeBytes);
    ResultException wrapChunkError(DownloadChunk chunk, BaseException e, long lastTimeBytes);
    DownloadChunk getChunk(int msgWhat);
    void setDownloadedBytes(long downloadedBytes);
    void onError(BaseException realException, boolean isSendMsg);
    void setChunk(ChunkRunnable chunk);
    void onResponse(HttpResponse response);
    /**
     * Callers must handle both a BaseException failure and a DownloadInterruptException from any
     * implementation.
     */
    void downloadChunk(String status, HttpResponse response, long lastTimeBytes) throws BaseException, DownloadInterruptException;
    boolean canRetry(BaseException ex);
    void handleFailure(BaseException ex);
    /**
     * Callers must handle a StorageException as well as the boolean result.
     */
    boolean hasEnoughSpace(long requiredBytes) throws StorageException;
    void onFatalError(BaseException ex);
}
