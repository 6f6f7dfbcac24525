/*
 * Note payload holding the user, type, title, content, id, and creation and update dates. It is
 * filled either through setters after the empty constructor or by copying from a NormalNoteBean.
 */
package com.oblatec.note.resquest;

import com.oblatec.note.response.NormalNoteBean;

import java.util.Date;

public class NormalNoteRequest extends BaseRequest {

    private String user_uuid;
    private int note_type;
    private String note_title;
    private java.util.Date created_date;
    private java.util.Date updated_date;
    private String note_id;
    private String note_content;

    /**
     * Leaves every field at its default: null references and note_type 0.
     */
    public NormalNoteRequest() {

    }

    /**
     * Copies each field from the bean except updated_date, which is always set to null here. An
     * update time must be added afterwards with setUpdated_date if needed. A null note throws
     * NullPointerException on the first getter call.
     */
    public NormalNoteRequest(NormalNoteBean note) {
        this.user_uuid = note.getUser_uuid();
        this.note_type = note.getNote_type();
        this.note_title = note.getNote_title();
        this.created_date = note.getCreated_date();
        this.updated_date = null;
        this.note_id = note.getNote_id();
        this.note_content = note.getNote_content();
    }

    public java.util.Date getCreated_date() {
        return created_date;
    }

    public String getNote_content() {
        return note_content;
    }

    public String getNote_id() {
        return note_id;
    }

    public String getNote_title() {
        return note_title;
    }

    public int getNote_type() {
        return note_type;
    }

    public java.util.Date getUpdated_date() {
        return updated_date;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setNote_type(int note_type) {
        this.note_type = note_type;
    }

    public void setUpdated_date(Date updated_date) {
        this.updated_date = updated_date;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }
}
