package com.oblatec.note.response;

/**
 * The API answer: code (200 is success), msg and data of type T.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Callers check for code 200 before using data.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * The setters let the JSON parser fill the private fields.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
