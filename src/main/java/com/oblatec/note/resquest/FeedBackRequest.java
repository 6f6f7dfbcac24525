/*
 * Holds one feedback submission as get/set properties on top of BaseRequest: the constructor fills
 * the four text fields, and the three picture fields are filled afterwards through their own
 * setters, one per uploaded image name.
 */
package com.oblatec.note.resquest;

/**
 * A feedback form; the pictures are the names of up to three uploaded images.
 */
public class FeedBackRequest extends BaseRequest {

    /**
     * Leaves all three picture fields null, so a form sent with fewer than three images keeps its
     * unused slots null.
     */
    public FeedBackRequest(String title, String content, String contact_person, String contact_phone) {
        this.title = title;
        this.content = content;
        this.contact_person = contact_person;
        this.contact_phone = contact_phone;
    }

    private String title;
    private String content;
    private String contact_person;
    private String contact_phone;
    /**
     * The picture slots are independent: filling picture_2 while picture_1 stays null is allowed,
     * and nothing here checks their order or count.
     */
    private String picture_1;
    private String picture_2;
    private String picture_3;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getPicture_1() {
        return picture_1;
    }

    public String getPicture_2() {
        return picture_2;
    }

    public String getPicture_3() {
        return picture_3;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setPicture_1(String picture_1) {
        this.picture_1 = picture_1;
    }

    public void setPicture_2(String picture_2) {
        this.picture_2 = picture_2;
    }

    public void setPicture_3(String picture_3) {
        this.picture_3 = picture_3;
    }
}
