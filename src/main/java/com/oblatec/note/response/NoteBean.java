package com.oblatec.note.response;

/**
 * One row of a note: a text and/or a picture. local_url is the picked file, private_url the app's own
 * copy of it, web_url the uploaded picture; an absent value is "".
 */
public class NoteBean {
    /**
     * Every field starts as "", so a constructor that skips a field leaves it empty, not null.
     * Setters and constructor arguments can still store null.
     */
    private String local_url = "";
    private String web_url = "";
    private String txt_content = "";
    private String private_url = "";

    public NoteBean() {
    }

    public NoteBean(String txt_content) {
        this.txt_content = txt_content;
    }

    public NoteBean(String local_url, String web_url, String private_url) {
        this.local_url = local_url;
        this.web_url = web_url;
        this.private_url = private_url;
    }

    public NoteBean(String local_url, String web_url, String txt_content, String private_url) {
        // Runs the URL constructor first and then sets the text, so all four fields come from the
        // arguments.
        this(local_url, web_url, private_url);
        this.txt_content = txt_content;
    }

    public String getLocal_url() {
        return local_url;
    }

    public String getWeb_url() {
        return web_url;
    }

    public String getTxt_content() {
        return txt_content;
    }

    public String getPrivate_url() {
        return private_url;
    }

    public void setLocal_url(String local_url) {
        this.local_url = local_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public void setTxt_content(String txt_content) {
        this.txt_content = txt_content;
    }

    public void setPrivate_url(String private_url) {
        this.private_url = private_url;
    }
}
