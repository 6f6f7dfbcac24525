/*
 * Uploads a picture in two blocking steps. requestToken posts a signed request for an upload token
 * for one use, then upload streams the file's bytes to the file store with that token and returns
 * the URL the store answers with. Both parse the JSON answer through read, which shows a toast for
 * any failure, so callers only see null. Both block on the network, so they belong on a worker
 * thread.
 */
package util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.oblatec.note.App;
import com.oblatec.note.R;
import com.oblatec.note.response.ApiResponse;
import com.oblatec.note.response.FileUploadResponse;
import com.oblatec.note.resquest.ApiBaseRequest;
import com.oblatec.note.resquest.UploadPictureRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.ads.reward.Logger;

/**
 * Uploads pictures to the file store: a signed request gets an upload token for one use
 * ("normal_note", "feed_back"), then each file is posted with it and gets its web URL. Blocking;
 * failures show a toast and give null.
 */
public final class FileUploader {
    /**
     * One type reference is reused by every parse, so the generic data type survives erasure.
     */
    private static final TypeReference<ApiResponse<FileUploadResponse>> TYPE =
            new TypeReference<ApiResponse<FileUploadResponse>>() {};

    private FileUploader() {}

    public static String requestToken(String use) {
        ApiBaseRequest request = ApiBaseRequest.instance(new UploadPictureRequest(use), "/note_app/file/get_upload_token");
        // A null request is never posted; the user sees the network error toast instead.
        if (request == null) {
            ToastUtils.showToast(R.string.net_error);
            return null;
        }
        // A failed post gives a null body, and fastjson parses null text to null, so read shows a
        // toast and returns null.
        FileUploadResponse data = read(ToastUtils.post(request));
        return data == null ? null : data.getToken();
    }

    /** Posts file with token; returns its web URL. */
    public static String upload(Context context, String token, File file) {
        HttpURLConnection conn = null;
        try {
            // The token goes in the query string, URL-encoded so characters such as + or / arrive
            // unchanged.
            conn = (HttpURLConnection) new URL(App.apiHost + "/file_store/upload?token="
                    + URLEncoder.encode(token, "UTF-8")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The file's length is declared up front, so the body is sent with a fixed size rather
            // than chunked.
            conn.setFixedLengthStreamingMode(file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                ImagePathResolver.copy(in, out);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For an error status getInputStream throws, which lands in the catch below with a
            // toast and null.
            try (InputStream in = conn.getInputStream()) {
                ImagePathResolver.copy(in, body);
            }
            FileUploadResponse data = read(body.toString("UTF-8"));
            return data == null ? null : data.getUrl();
        } catch (Exception e) {
            Logger.logError("文件上传", "上传失败 " + file, e);
            ToastUtils.showToast(R.string.net_error);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static FileUploadResponse read(String body) {
        ApiResponse<FileUploadResponse> response = JSON.parseObject(body, TYPE);
        if (response == null) {
            ToastUtils.showToast(R.string.net_error);
            return null;
        }
        if (response.getCode() != 200) {
            ToastUtils.showError(response);
            return null;
        }
        return response.getData();
    }
}
