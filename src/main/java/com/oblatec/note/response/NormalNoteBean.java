/*
 * Holds one note in two forms that must be kept in step: the row list and its JSON text. The
 * setters do not convert between them. Callers edit note_content_list and call list_to_content
 * before the text form is used, and call content_to_list after note_content is set to get the rows
 * back.
 */
package com.oblatec.note.response;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A normal note (note_type 100): its rows in note_content_list, and the same rows as JSON in
 * note_content, the form the server and the local storage keep.
 */
public class NormalNoteBean {
    /**
     * An empty string, not null, until an id is set.
     */
    private String note_id = "";
    private String user_uuid;
    private int note_type;
    private String note_title;
    private Date created_date;
    private String note_content;
    /**
     * Starts empty, so a new note can be filled and rendered before any content is parsed.
     */
    private List<NoteBean> note_content_list = new ArrayList<>();

    /** Writes note_content_list into note_content. */
    public void list_to_content() {
        // Replaces note_content entirely; an empty list gives the text [].
        note_content = JSON.toJSONString(note_content_list);
    }

    /** Reads note_content back into note_content_list. */
    public void content_to_list() {
        // When parsing yields null, as for missing text, a new empty list is used, so the list is
        // not null right after this call.
        List<NoteBean> list = JSON.parseArray(note_content, NoteBean.class);
        note_content_list = list == null ? new ArrayList<>() : list;
    }

    public String getNote_id() {
        return note_id;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public int getNote_type() {
        return note_type;
    }

    public String getNote_title() {
        return note_title;
    }

    public Date getCreated_date() {
        return created_date;
    }

    public String getNote_content() {
        return note_content;
    }

    public List<NoteBean> getNote_content_list() {
        return note_content_list;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setNote_type(int note_type) {
        this.note_type = note_type;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public void setNote_content_list(List<NoteBean> note_content_list) {
        this.note_content_list = note_content_list;
    }
}
