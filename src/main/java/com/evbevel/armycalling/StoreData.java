/*
 * Holds a set of message-related string fields plus a Long id as a serializable bean: sender and
 * recipient names and ids, device name, message text and current message, send time, type, image
 * and profile image URLs, status, and operator and user mail addresses. Each field is written only
 * by its setter and read by its getter, with no checks or conversion, so any field stays null
 * until it is set. Implementing Serializable with a fixed serialVersionUID lets instances be
 * passed in serialized form.
 */
package com.evbevel.armycalling;

import android.graphics.Bitmap;

import java.io.Serializable;

public class StoreData implements Serializable {
    /**
     * Fixed id for Java serialization; copies serialized under the same id are treated as
     * compatible, so changing the field layout while keeping 1 affects reading older copies.
     */
    private static final long serialVersionUID = 1L;

    private String DEVICE_NAME;
    private String TO_USER_NAME;
    private String FROM_ID;
    private String TO_ID;
    private String FROM_NAME;
    private String MESSAGE;
    private String CURRENTMESSAGE;
    private String SEND_TIME;
    /**
     * Boxed Long, so an id that was never set reads back as null rather than 0.
     */
    private Long ID;
    private String TYPE;
    private String IMAGE_URL;
    private String STATUS;
    private String PROFILEIMAGE;
    private String OPERATORMAIL;
    private String USERMAIL;

    public StoreData() {
    }

    public void setFrom_Name(String from_name) {
        this.FROM_NAME = from_name;
    }

    public String getFrom_Name() {
        return this.FROM_NAME;
    }

    public void setstatus(String status) {
        this.STATUS = status;
    }

    public String getstatus() {
        return this.STATUS;
    }

    public void setCurrentMessage(String currentMessage) {
        this.CURRENTMESSAGE = currentMessage;
    }

    public String getCurrentmessage() {
        return this.CURRENTMESSAGE;
    }

    /**
     * Writes DEVICE_NAME, which getFrom_device reads back.
     */
    public void setFrom_device(String from_device) {
        this.DEVICE_NAME = from_device;
    }

    public void setImgData(Bitmap imgData) {

    }

    public String getFrom_device() {
        return this.DEVICE_NAME;
    }

    public void setMessage(String msg) {
        this.MESSAGE = msg;
    }

    public String getMessage() {
        return this.MESSAGE;
    }

    public void setToUser(String to_user) {
        this.TO_USER_NAME = to_user;
    }

    public String getToUser() {
        return this.TO_USER_NAME;
    }

    public void setfromid(String fromid) {
        this.FROM_ID = fromid;
    }

    public String getfromid() {
        return this.FROM_ID;
    }

    public void settype(String type) {
        this.TYPE = type;
    }

    public String gettype() {
        return this.TYPE;
    }

    public void setid(Long id) {
        this.ID = id;
    }

    public Long getid() {
        return this.ID;
    }

    public void setToid(String to_id) {
        this.TO_ID = to_id;
    }

    public String getToid() {
        return this.TO_ID;
    }

    public void setImgUrl(String imgurl) {
        this.IMAGE_URL = imgurl;
    }

    public String getImgUrl() {
        return this.IMAGE_URL;
    }

    public void setprofileImgUrl(String url) {
        this.PROFILEIMAGE = url;
    }

    public String getprofileImgUrl() {
        return this.PROFILEIMAGE;
    }

    public void setSendTime(String mSendTime) {
        this.SEND_TIME = mSendTime;
    }

    public String getSendTime() {
        return this.SEND_TIME;
    }

    public void setOperatormail(String mailoperator) {
        this.OPERATORMAIL = mailoperator;
    }

    public String getOperatormail() {
        return this.OPERATORMAIL;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field.
     */
    public void setUsermail(String USERMAIL) {
        this.USERMAIL = USERMAIL;
    }

    public String getUsermail() {
        return this.USERMAIL;
    }
}
