/*
 * Payload with one string, picture_ues, taken from the constructor or set later; the no-argument
 * constructor leaves it null.
 */
package com.oblatec.note.resquest;

public class UploadPictureRequest extends BaseRequest {

    public UploadPictureRequest() {

    }

    public UploadPictureRequest(String picture_ues) {
        this.picture_ues = picture_ues;
    }

    private String picture_ues;

    public String getPicture_ues() {
        return picture_ues;
    }

    public void setPicture_ues(String picture_ues) {
        this.picture_ues = picture_ues;
    }
}
