package com.oblatec.note.response;

/**
 * Upload answer (token, file url) and the upload states of a FileUploadRequest.
 */
public class FileUploadResponse {

    /**
     * Local upload states, not answer codes. SUCCESS shares 200 with the API's success code.
     */
    public static final int WAIT = 100;
    public static final int SUCCESS = 200;
    public static final int FAIL = 300;

    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
