package com.oblatec.note.response;

/**
 * The answer of add_or_update_note: the id the server keeps the note under.
 */
public class NoteIdResponse {
    /**
     * Stays null until set; nothing here checks that the server sent an id.
     */
    private String note_id;

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }
}
