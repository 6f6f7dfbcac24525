/*
 * Payload describing one file to upload, together with a key, a result code and a status, each of
 * which can be updated through setters.
 */
package com.oblatec.note.resquest;

import com.oblatec.note.response.FileUploadResponse;

import java.io.File;

/**
 * 上传文件
 */
public class FileUploadRequest extends BaseRequest {

    private int status;
    private String key;
    private File file;
    private int result;

    private FileUploadRequest(File file) {
        this.file = file;
    }

    /**
     * This is the only way to create an instance. The key starts empty and result starts at
     * FileUploadResponse.WAIT, while status keeps the int default of 0.
     */
    public static FileUploadRequest instance(File file) {
        FileUploadRequest request = new FileUploadRequest(file);
        request.key = "";
        request.result = FileUploadResponse.WAIT;
        return request;
    }

    public File getFile() {
        return file;
    }

    public String getKey() {
        return key;
    }

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
