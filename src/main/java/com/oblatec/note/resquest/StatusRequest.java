/*
 * Payload with an int status that the constructor requires, plus two optional strings.
 */
package com.oblatec.note.resquest;

public class StatusRequest extends BaseRequest {

    private int status;

    public StatusRequest(int status) {
        this.status = status;
    }

    /**
     * The constructor does not set these, so both stay null until their setters are called.
     */
    private String other_option_str;
    private String select_status;

    public String getOther_option_str() {
        return other_option_str;
    }

    public String getSelect_status() {
        return select_status;
    }

    public int getStatus() {
        return status;
    }

    public void setOther_option_str(String other_option_str) {
        this.other_option_str = other_option_str;
    }

    public void setSelect_status(String select_status) {
        this.select_status = select_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
