package com.oblatec.note.response;

/**
 * A text option from the server (for example the account-cancel notice template).
 */
public class OptionResponse {
    /**
     * Stays null until set; the text is kept exactly as given.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
