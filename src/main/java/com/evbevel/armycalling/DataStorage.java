/*
 * Stores the app's session and profile values as key/value pairs in one private SharedPreferences
 * file, named by KEY, with a pair of methods for each value. The setter opens an editor, puts one
 * entry and calls commit; the getter reopens the file and reads that entry with a default. No
 * values are cached in fields, so a read returns the last committed write from any instance of
 * this class, and ClearSession wipes the whole file at once. Each key string is used only by its
 * own setter and getter. A key must be read with the type it was written with, because
 * SharedPreferences throws ClassCastException on a type mismatch.
 */
package com.evbevel.armycalling;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The class holds no values of its own, so separate instances given the same application Context
 * read and write the same entries. A value saved through one instance is visible through another
 * as soon as the setter's commit returns.
 */
public class DataStorage {



    /**
     * Every method passes this as the preferences file name. All entries therefore live in one
     * file, and any change to this value makes every getter look in a different file, where it
     * returns its defaults.
     */
    private String KEY;
    /**
     * The String getters, getTimer, getVideo and isCallVerified assign the opened preferences here
     * on each call. The boolean getters that use a local pref variable leave it alone, and so does
     * every setter. Code reading this field directly sees whichever handle the last assigning
     * getter set, or null if none has run yet.
     */
    public SharedPreferences savedSession;

    public void saveID(Context context, String ID) {
        // commit() writes synchronously, so a getter called right after this returns the new
        // value. The void setters discard commit's success result.
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("ID", ID);
        editor.commit();
    }

    /**
     * An ID that was never saved comes back as "", and so does an ID that was saved as "". Callers
     * cannot tell these two cases apart.
     */
    public String getID(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("ID", "");
    }

    /**
     * The group name, group values and group ids are three separate string entries. Saving one
     * leaves the other two unchanged.
     */
    public void savegroupname(Context context, String groupname) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("GROUPNAME", groupname);
        editor.commit();
    }

    public String getgroupname(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("GROUPNAME", "");
    }

    public void saveuserid(Context context, String userid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("USERID", userid);
        editor.commit();
    }

    public String getuserid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("USERID", "");
    }

    public void savegroupvalues(Context context, String groupvalues) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("GROUPVALUES", groupvalues);
        editor.commit();
    }

    public String getgroupvalues(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("GROUPVALUES", "");
    }
    public void savefriendid(Context context, String friendid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("FRIENDID", friendid);
        editor.commit();
    }

    public String getfriendid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("FRIENDID", "");
    }

    /**
     * The entry key is "GROUP_OPERATOR_ID", not a name built from the method name. gettempgroupid
     * reads the same key, so both methods must change together.
     */
    public void savetempgroupid(Context context, String tempgroupid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("GROUP_OPERATOR_ID", tempgroupid);
        editor.commit();
    }

    public String gettempgroupid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("GROUP_OPERATOR_ID", "");
    }
    /**
     * The key string must match getgroupids character for character, since keys are case- and
     * spelling-sensitive. A changed key would leave the already-stored value unreachable.
     */
    public void savegroupids(Context context, String groupids) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("GROUPIDssss", groupids);
        editor.commit();
    }

    public String getgroupids(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("GROUPIDssss", "");
    }
    /**
     * The getter for this entry, getWebUserID, is defined a few methods further down. It reads the
     * same "SESSION_WEB_USER_UID" key.
     */
    public void saveWebUserID(Context context, String webUserID) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("SESSION_WEB_USER_UID", webUserID);
        editor.commit();
    }
    /**
     * Returns false both when the flag was never saved and when it was saved as false.
     */
    public boolean getTimer(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getBoolean("TIME", false);
    }
    /**
     * Unlike saveOperator and the other flag setters further down, this returns nothing, so a
     * failed commit cannot be detected by the caller.
     */
    public void saveTimer(Context context, boolean timer) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("TIME", timer);
        editor.commit();
    }
    public String getWebUserID(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("SESSION_WEB_USER_UID", "");
    }
    /**
     * SharedPreferences treats putString with a null value as a remove. Saving null here therefore
     * deletes the entry, and getThreadID then returns null.
     */
    public void saveThreadID(Context context, String threadID) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("SESSION_THREAD_ID", threadID);
        editor.commit();
    }

    /**
     * This is the only String getter whose default is null rather than "". Callers must null-check
     * the result before using it, for example before calling equals on it.
     */
    public String getThreadID(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("SESSION_THREAD_ID", null);
    }

    /**
     * The value is stored as a String under "NOTIFICATION_FLAG". This key is separate from the
     * boolean "NOTIFY" flag used by savenotify and getnotify.
     */
    public void setNotificationFlag(Context context, String mFlag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("NOTIFICATION_FLAG", mFlag);
        editor.commit();
    }

    public String getNotificationFlag(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("NOTIFICATION_FLAG", "");
    }

    public void ClearSession(Context context) {
        // This removes every key in the file, including the boolean flags and the OPERATOR entry,
        // not just the session identifiers. Afterwards every getter returns its default: "" or
        // false, or null for getThreadID.
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The agent name, user name, first name and operator name each use their own key. Setting one
     * never fills in another.
     */
    public void saveAgentName(Context context, String agentName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("AGENT_NAME", agentName);
        editor.commit();
    }

    public String getAgentName(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("AGENT_NAME", "");
    }

    /**
     * The token is held only in this file and is removed along with everything else by
     * ClearSession.
     */
    public void saveToken(Context context, String mToken) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("TOKEN", mToken);
        editor.commit();
    }

    public String getToken(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("TOKEN", "");
    }
    /**
     * The parameter is a boxed Boolean. Passing null makes putBoolean unbox it and throw
     * NullPointerException before anything is written.
     */
    public void saveVideo(Context context, Boolean video) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("VIDEO", video);
        editor.commit();
    }
    /**
     * getBoolean returns a primitive, which is boxed for the return. The result is never null, and
     * it is false when the entry is absent.
     */
    public Boolean getVideo(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getBoolean("VIDEO", false);
    }
    /**
     * "USERNAME" is distinct from the "USER" key of saveUser and the "Name" key of saveName. These
     * are three independent entries.
     */
    public void saveUserName(Context context, String mUserName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("USERNAME", mUserName);
        editor.commit();
    }

    public String getUserName(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("USERNAME", "");
    }
    /**
     * This key, "FIRSTNAME", is separate from the "FIRSTN" key written by savechatfirstname.
     */
    public void savefirstname(Context context, String firstname) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("FIRSTNAME", firstname);
        editor.commit();
    }

    public String getfirstname(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("FIRSTNAME", "");
    }

    public void savelastname(Context context, String lastname) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("LASTNAME", lastname);
        editor.commit();
    }

    public String getlastname(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("LASTNAME", "");
    }

    /**
     * The value is kept as text. Any conversion to a number, for example turning "5" into 5, is
     * left to the caller.
     */
    public void savedaysleft(Context context, String daysleft) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("DAYSLEFT", daysleft);
        editor.commit();
    }

    public String getdaysleft(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("DAYSLEFT", "");
    }


    /**
     * The phone number is stored exactly as passed, with no formatting or validation here.
     */
    public void savephone(Context context, String phoneno) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("PHONENO", phoneno);
        editor.commit();
    }

    public String getphone(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("PHONENO", "");
    }

    /**
     * The operator name and status are Strings. The boolean operator flag written by saveOperator
     * is a third, unrelated entry.
     */
    public void saveOperatorName(Context context, String mOperatorName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("OPERATOR_NAME", mOperatorName);
        editor.commit();
    }

    public String getOperatorName(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("OPERATOR_NAME", "");
    }


    public void saveOperatorStatus(Context context, String mOperatorStatus) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("OPERATOR_STATUS", mOperatorStatus);
        editor.commit();
    }

    public String getOperatorStatus(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("OPERATOR_STATUS", "");
    }

    /**
     * This is the entry key for the boolean written by saveOperator and read by getOperator.
     * Changing it leaves any already-stored flag unreachable, and getOperator would then return
     * false.
     */
    private static final String OPERATOR = "dfds";

    /**
     * Parameters come in (boolean, Context) order, unlike the (Context, value) order of the String
     * setters. The result is commit's own success flag: true once the change has reached disk.
     */
    public boolean saveOperator(boolean mOperatorStatus, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(OPERATOR, mOperatorStatus);
        return editor.commit();

    }

    /**
     * The preferences are held in a local variable, so savedSession is not updated by this call.
     */
    public boolean getOperator(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean(OPERATOR, false);


    }

    /**
     * The password is stored as the plain string passed in, under "PASSWORD".
     */
    public void savepass(Context context, String mPassword) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("PASSWORD", mPassword);
        editor.commit();
    }

    public String getpass(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("PASSWORD", "");
    }

    /**
     * The profile image URL, the one-to-one chat image and the friend image are three separate
     * keys. Note that "friendimageurl" is lower case.
     */
    public void saveImgurl(Context context, String imageurl) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("IMG_URL", imageurl);
        editor.commit();
    }

    public String getImgurl(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("IMG_URL", "");
    }

    public void saveonetonechatimage(Context context, String imageurlone) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("IMG_URLONETOONE", imageurlone);
        editor.commit();
    }

    public String getonetonechatimage(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("IMG_URLONETOONE", "");
    }

    /**
     * This key is lower case, unlike most keys here, and it must match getchatimageurl exactly.
     */
    public void savechatimageurl(Context context, String friendimageurl) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("friendimageurl", friendimageurl);
        editor.commit();
    }

    public String getchatimageurl(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("friendimageurl", "");
    }
    public void saveurl(Context context, String url) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("URL", url);
        editor.commit();
    }
    public String geturl(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("URL", "");
    }
    /**
     * Coordinates are stored as strings. A longitude of "77.59" comes back as the same text, and
     * parsing it is up to the caller.
     */
    public void savelongitude(Context context, String lon) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("LONGITUDE", lon);
        editor.commit();
    }

    public String getlongitude(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("LONGITUDE", "");
    }
    public void savelatitude(Context context, String lat) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("LATITUDE", lat);
        editor.commit();
    }

    public String getlatitude(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("LATITUDE", "");
    }

    /**
     * The key is "ADDRESS", even though the method name uses "place". Both the setter and getter
     * refer to that key.
     */
    public void saveplace(Context context, String address) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("ADDRESS", address);
        editor.commit();
    }

    public String getplace(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("ADDRESS", "");
    }

    public void saveces(Context context, String ces) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("CES", ces);
        editor.commit();
    }

    public String getces(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("CES", "");
    }
    /**
     * The key "newtext" is lower case. Because keys are case-sensitive, writing "NEWTEXT" would
     * create a second, unrelated entry.
     */
    public void savetext(Context context, String newtext) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("newtext", newtext);
        editor.commit();
    }

    public String gettext(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("newtext", "");
    }
    /**
     * Stores the spinner's value as a String under "spin". Nothing here checks it against the
     * spinner's choices.
     */
    public void savespinner(Context context, String spin) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("spin", spin);
        editor.commit();
    }

    public String getspinner(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("spin", "");
    }
    public void savebirthday(Context context, String birthday) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("BIRTHDAY", birthday);
        editor.commit();
    }

    public String getbirthday(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("BIRTHDAY", "");
    }

    public void savegender(Context context, String gender) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("GENDER", gender);
        editor.commit();
    }

    public String getgender(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("GENDER", "");
    }

    public void saveUser(Context context, String user) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("USER", user);
        editor.commit();
    }

    public String getUser(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("USER", "");
    }
    /**
     * "REQID" and the "CHATREQID" key below are independent. Saving a request id does not change
     * the chat request id.
     */
    public void saverequestid(Context context, String requestid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("REQID", requestid);
        editor.commit();
    }
    public String getrequestid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("REQID", "");
    }
    public void savechatreqid(Context context, String requestid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("CHATREQID", requestid);
        editor.commit();
    }
    public String getchatreqid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("CHATREQID", "");
    }

    public void savedeptid(Context context, String deptid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("DEPTID", deptid);
        editor.commit();
    }

    public String getdeptid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("DEPTID", "");
    }

    /**
     * Both savestatusmessage and getstatusmessage use the spelling "STSTUSMESSAGE". That exact
     * string must stay the same in both methods for stored values to be found.
     */
    public void savestatusmessage(Context context, String statusmessage) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("STSTUSMESSAGE", statusmessage);
        editor.commit();
    }
    public String getstatusmessage(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("STSTUSMESSAGE", "");

    }
    /**
     * Uses "FIRSTN", which is separate from the profile "FIRSTNAME" entry, so the chat name and
     * the profile name can differ.
     */
    public void savechatfirstname(Context context, String firstname) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("FIRSTN", firstname);
        editor.commit();
    }
    public String getchatfirstname(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("FIRSTN", "");

    }
    /**
     * Its getter, getchatcall, is defined further down after the reg-id and video-path methods.
     * Both use "CALLCHAT".
     */
    public void savechatcall(Context context, String chatcall) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("CALLCHAT", chatcall);
        editor.commit();
    }
    /**
     * Defined before its setter, saveregid. Both read and write "REGID".
     */
    public String getregid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("REGID", "");

    }

    public void saveregid(Context context, String regid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("REGID", regid);
        editor.commit();
    }
    /**
     * This String entry uses "VIDEO_DOWNLOADED", which is a different key from the boolean "VIDEO"
     * flag of saveVideo. The two types never collide.
     */
    public String getvideopath(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("VIDEO_DOWNLOADED", "");

    }

    public void savevideopath(Context context, String Videopath) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("VIDEO_DOWNLOADED", Videopath);
        editor.commit();
    }
    public String getchatcall(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("CALLCHAT", "");

    }
    /**
     * This setter and the flag setters after it return commit's success flag. Callers can check
     * that flag to learn whether the write reached disk.
     */
    public boolean savechatnotification(boolean chatnotification, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("CHATNOTIFICATION", chatnotification);
        return editor.commit();
    }

    public boolean getchatnotification(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("CHATNOTIFICATION", false);
    }
    /**
     * Starts a run of boolean flags, each defaulting to false when absent. ClearSession resets all
     * of them to false together.
     */
    public boolean savenotify(boolean notify, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("NOTIFY", notify);
        return editor.commit();
    }

    public boolean getnotify(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("NOTIFY", false);
    }
    public boolean saveimageuploadnotify(boolean imageupload, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("IMAGEUPLOAD", imageupload);
        return editor.commit();
    }

    public boolean getimageuploadnotify(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("IMAGEUPLOAD", false);
    }
    public boolean savefriendinvite(boolean friendinvite, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("FRIENDINVITE", friendinvite);
        return editor.commit();

    }
    public boolean getfriendinvite(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("FRIENDINVITE", false);
    }
    public boolean savemessagenotify(boolean messagenotify, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("MESSAGENOTIFY", messagenotify);
        return editor.commit();

    }
    public boolean getmessagenotify(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("MESSAGENOTIFY", false);
    }
    public boolean savenewupload(boolean newupload, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("NEWUPLOAD", newupload);
        return editor.commit();
    }

    public boolean getnewupload(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("NEWUPLOAD", false);
    }
    /**
     * The three front-state flags use keys "ISINFRONT", "ISINFRONTAGENT" and "ISINFRONTGROUP".
     * Each can be set on its own.
     */
    public boolean saveisinfront(boolean isinfront, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("ISINFRONT", isinfront);
        return editor.commit();
    }
    public boolean getisinfront(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("ISINFRONT", false);
    }
    public boolean saveisinfrontagent(boolean isinfrontagent, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("ISINFRONTAGENT", isinfrontagent);
        return editor.commit();
    }
    public boolean getisinfrontagent(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("ISINFRONTAGENT", false);
    }

    /**
     * The key is "ISINFRONTGROUP", not a name built from "isingroup". getisingroup reads the same
     * key.
     */
    public boolean saveisingroup(boolean isingroup, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("ISINFRONTGROUP", isingroup);
        return editor.commit();
    }
    public boolean getisingroup(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("ISINFRONTGROUP", false);
    }
    /**
     * Returns "" when no message id has been saved by savelastid.
     */
    public String getlastid(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("MESID", "");

    }
    public void savelastid(Context context, String mesid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("MESID", mesid);
        editor.commit();
    }

    /**
     * The flag is stored under "ISTAKE". getcontact reads it back, with false as the default.
     */
    public boolean savecontact(boolean istake, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("ISTAKE", istake);
        return editor.commit();
    }
    public boolean getcontact(Context context) {
        SharedPreferences pref = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return pref.getBoolean("ISTAKE", false);
    }
    public void saverefcode(Context context, String refid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("REFID", refid);
        editor.commit();
    }

    public String getrefcode(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("REFID", "");
    }
    /**
     * The web code is stored apart from the referral code. The two use the keys "WEBCODE" and
     * "REFID".
     */
    public void savewebcode(Context context, String webcode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("WEBCODE", webcode);
        editor.commit();
    }

    public String getwebcode(Context context) {
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("WEBCODE", "");
    }


    /**
     * Calling toString on tollnum throws NullPointerException when it is null, and this happens
     * before the editor is opened, so nothing is saved. The value is logged with an empty tag.
     */
    public void savetollnumber(Context context, String tollnum) {
        Log.d("", tollnum.toString());
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("TOLLNUM", tollnum);
        editor.commit();

    }
    public String gettollnumber(Context context){
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("TOLLNUM", "");
    }
    /**
     * Stores the toll image URL as text, independent of the toll number entry.
     */
    public void savetollimage(Context context, String tollimgurl) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("TOLLIMGURL", tollimgurl);
        editor.commit();

    }
    public String gettollimage(Context context){
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("TOLLIMGURL", "");
    }

    /**
     * The email address is saved as given, with no format check.
     */
    public void saveemail(Context context, String email) {
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString("EMAIL", email);
        editor.commit();

    }
    public String getemail(Context context){
        savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        return savedSession.getString("EMAIL", "");
    }

    /**
     * Returns the argument it was given, not commit's result. saveofflineTime(ctx, "x") returns
     * "x" even if the write fails.
     */
    public String saveofflineTime(Context context,String time){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("OFFLINE_TIME",time);
        editor.commit();
        return time;
    }
    public String getofflineTime(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("OFFLINE_TIME","");
    }

    /**
     * The count is stored as text. For example, a count of 12 must be passed as "12" and parsed
     * again after reading.
     */
    public String savePullupscount(Context context,String pullups){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("PULLUPS",pullups);
        editor.commit();
        return pullups;
    }
    public String getPullupscount(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("PULLUPS","");
    }

    public String savePullupername(Context context,String pullupername){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("PULLUPERNAME",pullupername);
        editor.commit();
        return pullupername;
    }
    public String getPullupername(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("PULLUPERNAME","");
    }

    /**
     * The value is kept as the string passed in. This method does not parse or check it.
     */
    public String saveFirsttimedate(Context context,String ftimedate){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("FIRSTTIMEDATE",ftimedate);
        editor.commit();
        return ftimedate;
    }
    public String getFirsttimedate(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("FIRSTTIMEDATE","");
    }

    /**
     * The key is "LOCAL", which differs from the parameter name. getlocale reads the same "LOCAL"
     * key.
     */
    public String savelocale(Context context,String locale){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("LOCAL",locale);
        editor.commit();
        return locale;
    }
    public String getlocale(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("LOCAL","");
    }

    public String savelink(Context context,String link){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("LINK",link);
        editor.commit();
        return link;
    }
    public String getlink(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("LINK","");
    }

    public String saveverified(Context context,String verified){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("VERIFIED",verified);
        editor.commit();
        return verified;
    }
    public String getverified(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("VERIFIED","");
    }

    public String savereligion(Context context,String religion){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("RELIGION",religion);
        editor.commit();
        return religion;
    }
    public String getreligion(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("RELIGION","");
    }

    /**
     * "LANGUAGES" is a separate entry from the "LANGUAGE" key used by saveLanguageSelected and
     * getLanguageSelected.
     */
    public String savelanguages(Context context,String languages){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("LANGUAGES",languages);
        editor.commit();
        return languages;
    }
    public String getlanguages(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("LANGUAGES","");
    }

    public String savehometown(Context context,String hometown){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("HOMETOWN",hometown);
        editor.commit();
        return hometown;
    }
    public String gethometown(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("HOMETOWN","");
    }

    /**
     * Returns "" until saveLanguageSelected has stored a value.
     */
    public String getLanguageSelected(Context context) {
        savedSession = context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("LANGUAGE","");

    }
    public void saveLanguageSelected(Context context,String language){
        SharedPreferences.Editor editor = context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("LANGUAGE",language);
        editor.commit();
    }
    /**
     * Like the other String setters in this group, it returns the name it was given rather than
     * commit's result.
     */
    public String saveName(Context context,String name){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putString("Name",name);
        editor.commit();
        return name;
    }
    public String getName(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getString("Name","");
    }
    /**
     * Returns the callVerified argument, not commit's result. setCallVerified(ctx, true) returns
     * true even if the commit fails.
     */
    public boolean setCallVerified(Context context,boolean callVerified){
        SharedPreferences.Editor editor=context.getSharedPreferences(KEY,Context.MODE_PRIVATE).edit();
        editor.putBoolean("CallVerified",callVerified);
        editor.commit();
        return callVerified;
    }
    /**
     * Returns false both before any call to setCallVerified and after ClearSession.
     */
    public boolean isCallVerified(Context context){
        savedSession=context.getSharedPreferences(KEY,Context.MODE_PRIVATE);
        return savedSession.getBoolean("CallVerified",false);
    }

}
