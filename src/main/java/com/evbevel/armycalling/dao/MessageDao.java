/*
 * Stores and reads the app's local SQLite data: one-to-one and group chat messages, operator chat
 * rows, favorites, bookmarks, channels, pull-up and step history, a user profile, and online test
 * questions, criteria, answers and downloaded sets. The read methods run SQL through the shared
 * SqlHandler and copy each cursor row into MessageInfo, ChannelInfo, OnlinetestInfo or
 * Online_CriteriaInfo objects; several writers instead open a writable database from a new
 * SqlDbHelper built from a Context. Reading a conversation marks its messages read, and that feeds
 * the unread counts built on RECENT_CHATS. For tests, addDownloadedSet registers set rows,
 * addQuestions stores one set's questions and flags it downloaded, getQuestionDetails loads them,
 * and insertTest scores and records answers. The static methods use the handler set by the
 * constructor, so a MessageDao must be built before they run.
 */
package com.evbevel.armycalling.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evbevel.armycalling.SqlDbHelper;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.info.ChannelInfo;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.Online_CriteriaInfo;
import com.evbevel.armycalling.info.OnlinetestInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseValueOf")
public class MessageDao {

    /**
     * Shared by every instance and by the static methods. Each constructor call replaces it, so
     * getCheck_DuplicateQuestions, getDownloadedSet and addDownloadedSet use the handler passed to
     * the most recently built MessageDao, and they throw a NullPointerException if none was built
     * yet.
     */
    static SqlHandler sqlHandler = null;
    /**
     * Returns one row per contactid, with conversations ordered newest first by message_time. Bare
     * columns such as message and fromid come from one row of each group, not necessarily the
     * latest one. The left outer join keeps conversations with no Contacttable match, in which
     * case firstname is null. groupname is filled only when contactid equals a GROUPTABLE groupid,
     * and unread_count counts that contact's rows whose unread_status is 0. getMessageCount wraps
     * this text as a subquery, so a column renamed here must also be renamed there.
     */
    private String RECENT_CHATS = "select ct.firstname,ct.imagurl, message, message_type, fromid, toid,Profileimageurl,imageurl,message_time,mt.memberid, " +
            "(select groupname from GROUPTABLE where groupid=mt.contactid) as groupname, mt.contactid, " +
            "(select count(unread_status) from MessageTable inmt where inmt.unread_status=0 and inmt.contactid=mt.contactid) as unread_count " +
            "from MessageTable mt left outer join Contacttable ct on mt.contactid=ct.usrid group by contactid order by message_time desc";

    /**
     * Assigning through this still sets the static field, so building a second MessageDao with
     * another handler redirects the first one's queries as well.
     */
    public MessageDao(SqlHandler sqlHandler) {
        this.sqlHandler = sqlHandler;
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any quote inside it, so it's
     * becomes 'it''s'. String.valueOf turns a null argument into the four-letter text null, which
     * matches only that stored text and never SQL NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Marks every message between this user and this contact as read by setting unread_status to
     * 1. getUnreadCount and the unread_count in RECENT_CHATS count only rows still at 0. Both ids
     * pass through quote, so a quote character inside an id stays part of the value.
     */
    public void updateMessageUnreadStatus(String userId,String contactId){
        String updateQuery = "Update MessageTable set unread_status = '"+1 +"'  where userId = " + quote(userId)
                + " and contactId =" + quote(contactId);
        sqlHandler.executeQuery(updateQuery);
    }

    public long addMessage(MessageInfo message) {

        // INSERT OR REPLACE means that if the new row conflicts with a uniqueness constraint on
        // MessageTable, SQLite deletes the old row and inserts this one instead of failing.
        String query = "INSERT OR REPLACE INTO MessageTable (user_message_id,message,userID,toid,fromid,imageurl,message_time,Profileimageurl,contactid,unread_status,message_type, status, memberid) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        Log.d("INSERTMESSAGE", query);

        // Status 2 overwrites the caller's message ID with the fixed text UNDELIVERED before
        // binding. The caller's MessageInfo is changed too, and the stored user_message_id no
        // longer holds the original id.
        if (message.getMessageStatus() == 2) {
            message.setMessageID("UNDELIVERED");
        }

        // The order of this array must match the column list one for one. The two int fields are
        // turned into text with + "", so an unread status of 0 is bound as "0".
        String[] bindValues = {message.getMessageID(), message.getMessage(), message.getUserID(),
                message.getToid(), message.getfromid(), message.getImgUrl(),
                message.getSendTime(), message.getprofileImgUrl(), message.getcontactid(),
                message.getUnreadStatus() + "", message.getChatType(),
                message.getMessageStatus() + "", message.getMemberId()};

        // Returns whatever SqlHandler.insert reports; this method adds no check of its own.
        long recordID = sqlHandler.insert(query, bindValues);
        Log.d("INSERTMESSAGErecordID", "" + recordID);
        return recordID;
    }
    public long addhistoryAgentMessage(MessageInfo message) {

        // Stores an operator-chat message. getfavorites reads all of these rows back, and
        // getbookmarkmessages reads a filtered subset.
        String query = "INSERT OR REPLACE INTO Maintablechatoperator (user_message_id,message,operatormail,message_time,device,usermail,imageurl,deptid,requestid,channelid,status) values (?,?,?,?,?,?,?,?,?,?,?)";
        Log.e("INSERTMESSAGES", query);



        // message_time is the moment of insertion from CommonUtil.getDateTime, not the message's
        // own send time, and the usermail column receives getUsername. The status int is turned
        // into text so getfavorites can parse it back with Integer.parseInt.
        String[] bindValues = {message.getMessageID(), message.getMessage(), message.getOperatormail(),
                CommonUtil.getDateTime(), message.getFrom_device(),
                message.getUsername(),
                message.getImgUrl(),message.getdeptid(),message.getrequestid(),message.getChannelid(),message.getMessageStatus() + ""};

        return sqlHandler.insert(query, bindValues);
    }
    public long addhistoryOperator(String requestid, String arrayList, String operatorname, String lastmessage) {

        // This is a plain INSERT, so calling it twice with the same requestid stores two rows, and
        // getOperatorHistory then returns both messages for that id. The arrayList argument is
        // stored as it is in the message column, operatorname in title and lastmessage in
        // selectedText.
        String query = "INSERT INTO Mainchathistory (user_message_id,message,title,selectedText) values (?,?,?,?)";

        String[] bindValues = {requestid, arrayList, operatorname, lastmessage};
        long recordID = sqlHandler.insert(query, bindValues);
        Log.e("vxcvx", recordID + "");
        return recordID;
    }
    public long addfavorite(String requestid, String arrayList, String operatorname, String lastmessage) {

        // Uses the same column layout as Mainchathistory in addhistoryOperator. getfavoritehistory
        // lists these rows, and getOperatorfavorite filters them by the requestid kept in
        // user_message_id.
        String query = "INSERT INTO favoritetable (user_message_id,message,title,selectedText) values (?,?,?,?)";

        String[] bindValues = {requestid, arrayList, operatorname, lastmessage};
        return sqlHandler.insert(query, bindValues);
    }

    public long addpullupshistory(MessageInfo message) {
        // Calling toString on the pull-up count and the duration throws a NullPointerException
        // when either is null, so both must be set before this call.
        Log.d("addtoDB",message.getPullupscount().toString()+message.getTimedurations().toString());
        // These names must match getUserpullupsHistory, which reads the same table and columns.
        // status is written here but not read back there.
        String query = "INSERT INTO PULLUPSHISTROYTABLE(reallpullupcounts,timedureation,day,month,year,week,status) values (?,?,?,?,?,?,?)";

        String[] bindValues = {message.getPullupscount(), message.getTimedurations(),
                message.getDay(), message.getMonth(), message.getYear(), message.getWeek(), message.getStatus()};
        Log.d("", message.getDay()+message.getMonth()+message.getYear()+message.getWeek());
        long recordID = sqlHandler.insert(query, bindValues);
        Log.d("addtoDBReturnvalues", String.valueOf(recordID));
         return recordID;
    }

    public long addbookmarkMessage(MessageInfo message) {

        // getBookmarks reads these rows back.
        String query = "INSERT INTO BookMarktable (chatreqstatus,deptid,operatormail,selectedText,requestid,usermail,sendreqtoken,title,message_time,channelid) values (?,?,?,?,?,?,?,?,?,?)";

        // getMessage fills selectedText and getUsername fills usermail. message_time is taken at
        // insert time from CommonUtil.getDateTime.
        String[] bindValues = {message.getChatRequestStatus(), message.getdeptid(), message.getOperatormail(), message.getMessage(),
                message.getrequestid(), message.getUsername(), message.getTokenid(), message.getTitle(),CommonUtil.getDateTime(), message.getChannelid()};


        return sqlHandler.insert(query, bindValues);
    }

    public boolean addMultipleMessage(ArrayList<MessageInfo> messageList) {
        // Each message goes through addMessage, so status 2 still turns its ID into UNDELIVERED.
        // The insert results are not checked, and true is returned for any list, including an
        // empty one.
        boolean success = true;
        for (MessageInfo messageInfo : messageList) {
            addMessage(messageInfo);
        }
        return success;
    }

    public boolean deleteMessages(ArrayList<MessageInfo> message) {
        boolean success = true;
        // write a code to delete the multiple message
        return success;
    }

    public boolean deleteMessage(MessageInfo message) {
        boolean success = true;
        // write a code to delete the  message by id
        return success;
    }

    public boolean updateMessage(MessageInfo message) {
        boolean success = true;
        //write a code to update the message by ID
        return success;
    }

    public List<MessageInfo> getUserMessages(String userID, String friendId) {
        List<MessageInfo> allUserMessages = new ArrayList<MessageInfo>();

        // Both userid and contactid are bound, so only this user's conversation with this contact
        // is returned. With no ORDER BY, the rows come back in no guaranteed order.
        String query = "SELECT * FROM MessageTable WHERE (userid=? AND contactid=?)";
        String[] bindValues = {userID, friendId};
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);
        try {
            // A null cursor or zero rows returns an empty list and leaves the unread flags
            // untouched.
            if (c1 != null && c1.getCount() > 0) {
                c1.moveToFirst();
                do {
                    MessageInfo store = new MessageInfo();
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    store.setSendTime(c1.getString(c1.getColumnIndex("message_time")));
                    store.setImgUrl(c1.getString(c1.getColumnIndex("imageurl")));
                    store.setfromid(c1.getString(c1.getColumnIndex("fromid")));
                    store.setToid(c1.getString(c1.getColumnIndex("toid")));
                    store.setChatType(c1.getString(c1.getColumnIndex("message_type")));
                    // status and unread_status are parsed with Integer.parseInt. A null or
                    // non-numeric value throws, the empty catch swallows it, and the list keeps
                    // only the rows read before that point.
                    String msgStatus = c1.getString(c1.getColumnIndex("status"));
                    store.setMessageStatus(Integer.parseInt(msgStatus));
                    String unreadStatus = c1.getString(c1.getColumnIndex("unread_status"));
                    String usermessageid = c1.getString(c1.getColumnIndex("user_message_id"));

                    store.setprofileImgUrl(c1.getString(c1.getColumnIndex("Profileimageurl")));
                    store.setMessageID(usermessageid);
                    store.setUnreadStatus(Integer.parseInt(unreadStatus));
                    allUserMessages.add(store);
                } while (c1.moveToNext());

                c1.close();
                // The read flags are reset after the rows are copied. The returned messages
                // therefore still carry their unread_status from before this call, while later
                // unread counts for this pair drop to zero. The reset runs only if every row was
                // read without an exception.
                updateMessageUnreadStatus(userID,friendId);
            }
            c1.close();
        } catch (Exception e) {

        } finally {
            c1.close();
        }

        return allUserMessages;
    }

    public List<MessageInfo> getRecentMessages() {
        List<MessageInfo> RecentMessages = new ArrayList<MessageInfo>();
        // Produces one MessageInfo per conversation from RECENT_CHATS. The query takes no
        // parameters, so selectQuery gets no bind values.
        Cursor c1 = sqlHandler.selectQuery(RECENT_CHATS);
        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                MessageInfo store = new MessageInfo();
                store.setMessage(c1.getString(c1.getColumnIndex("message")));
                store.setSendTime(c1.getString(c1.getColumnIndex("message_time")));
                store.setChatType(c1.getString(c1.getColumnIndex("message_type")));
                store.setImgUrl(c1.getString(c1.getColumnIndex("imageurl")));
                store.setToid(c1.getString(c1.getColumnIndex("toid")));
                store.setfromid(c1.getString(c1.getColumnIndex("fromid")));
                store.setFirstname(c1.getString(c1.getColumnIndex("firstname")));
                store.setGroupName(c1.getString(c1.getColumnIndex("groupname")));
                // Calling toString on memberid throws a NullPointerException when the column is
                // null. There is no catch around this loop, so that exception leaves the method.
                store.setMemberId(c1.getString(c1.getColumnIndex("memberid")).toString());
                store.setprofileImgUrl(c1.getString(c1.getColumnIndex("Profileimageurl")));
                // unreadStatus receives the per-contact count from the subquery, not a 0 or 1
                // flag; for example, three unread rows give 3.
                store.setUnreadStatus(c1.getInt(c1.getColumnIndex("unread_count")));
                store.setcontactid(c1.getString(c1.getColumnIndex("contactid")));
                RecentMessages.add(store);
            } while (c1.moveToNext());
        }

        c1.close();
        return RecentMessages;
    }
    /**
     * Reads rows written by addhistoryAgentMessage. A row that fails to read is skipped, and the
     * loop continues with the next row.
     */
    public List<MessageInfo> getfavorites() {
        List<MessageInfo> favoritesMessages = new ArrayList<MessageInfo>();

        String query= "SELECT * FROM Maintablechatoperator";
        Cursor c1 = sqlHandler.selectQuery(query);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    store.setSendTime(c1.getString(c1.getColumnIndex("message_time")));
                    store.setImgUrl(c1.getString(c1.getColumnIndex("imageurl")));
                    store.setFrom_device(c1.getString(c1.getColumnIndex("device")));
                    store.setOperatormail(c1.getString(c1.getColumnIndex("operatormail")));
                    store.setUsermail(c1.getString(c1.getColumnIndex("usermail")));
                    store.setid(c1.getLong(c1.getColumnIndex("user_message_id")));
                    store.setdeptid(c1.getString(c1.getColumnIndex("deptid")));
                    store.setChannelid(c1.getString(c1.getColumnIndex("channelid")));
                    store.setrequestid(c1.getString(c1.getColumnIndex("requestid")));
                    // Parsing status reverses the + "" conversion done in addhistoryAgentMessage.
                    store.setMessageStatus(Integer.parseInt(c1.getString(c1.getColumnIndex("status"))));

                    favoritesMessages.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return favoritesMessages;
    }
    public List<MessageInfo> getUserpullupsHistory() {
        List<MessageInfo> pullupdetails = new ArrayList<MessageInfo>();

        // status is not read into the result objects. Each item carries only the count, the
        // duration and the day, month, year and week fields, as the stored text.
        String query = "SELECT * FROM PULLUPSHISTROYTABLE";
        Cursor c1 = sqlHandler.selectQuery(query);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setPullupscount(c1.getString(c1.getColumnIndex("reallpullupcounts")));
                    store.setTimedurations(c1.getString(c1.getColumnIndex("timedureation")));
                    store.setDay(c1.getString(c1.getColumnIndex("day")));
                    store.setMonth(c1.getString(c1.getColumnIndex("month")));
                    store.setYear(c1.getString(c1.getColumnIndex("year")));
                    store.setWeek(c1.getString(c1.getColumnIndex("week")));

                    pullupdetails.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return pullupdetails;
    }

    public List<MessageInfo> getUserStepsHistory(int limit) {
        List<MessageInfo> pullupdetails = new ArrayList<MessageInfo>();

        // created is created_on reformatted by strftime into a two-digit day, a dash and a
        // two-digit month. strftime yields NULL when created_on is not a time value SQLite
        // recognizes. The result is stored in the calories field of each item.
        String query = "SELECT steps_count , distance_travelled, time_duration, day , month, year, week, strftime('%d-%m',created_on) as created FROM PEDOMETERHISTORYTABLE";
        // A positive limit keeps the newest rows by created_on; for example, 7 gives at most seven
        // rows, newest first. Zero or a negative value returns every row with no ordering. limit
        // is an int, so appending it adds only digits to the SQL.
        if (limit > 0)
            query += " Order by created_on Desc Limit " + limit;
        System.out.println(query);
        Cursor c1 = sqlHandler.selectQuery(query);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setStepscount(c1.getString(c1.getColumnIndex("steps_count")));
                    store.setDistance(c1.getString(c1.getColumnIndex("distance_travelled")));
                    store.setCalories(c1.getString(c1.getColumnIndex("created")));
                    store.setTimedurations(c1.getString(c1.getColumnIndex("time_duration")));
                    store.setDay(c1.getString(c1.getColumnIndex("day")));
                    store.setMonth(c1.getString(c1.getColumnIndex("month")));
                    store.setYear(c1.getString(c1.getColumnIndex("year")));
                    store.setWeek(c1.getString(c1.getColumnIndex("week")));
                    // This is a text comparison, not a numeric one: only the exact string 1.6 sets
                    // status to "1", so a stored 1.60 gives "0". A null steps_count throws, and
                    // the catch below skips that row.
                    if (c1.getString(c1.getColumnIndex("steps_count")).equals("1.6"))
                        store.setStatus("1");
                    else
                        store.setStatus("0");

                    pullupdetails.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        if (c1 != null)
            c1.close();
        return pullupdetails;
    }


    public List<MessageInfo> getOperatorchatHistory() {
        List<MessageInfo> Chathistory = new ArrayList<MessageInfo>();

        // Lists every row written by addhistoryOperator. title comes back as the title, and
        // selectedText comes back as the current message.
        String query = "SELECT * FROM Mainchathistory";
        Cursor c1 = sqlHandler.selectQuery(query);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    store.setMessageID(c1.getString(c1.getColumnIndex("user_message_id")));
                    store.setTitle(c1.getString(c1.getColumnIndex("title")));
                    store.setCurrentMessage(c1.getString(c1.getColumnIndex("selectedText")));

                    Chathistory.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return Chathistory;
    }

    public List<MessageInfo> getOperatorHistory(String requestid) {
        List<MessageInfo> Chathistory = new ArrayList<MessageInfo>();

        // user_message_id in Mainchathistory holds the requestid given to addhistoryOperator, so
        // this returns every message stored for that request, one per insert. Only the message
        // field is filled.
        String query = "SELECT * FROM Mainchathistory WHERE user_message_id = ?";
        String[] bindValues = {requestid};
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    Chathistory.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return Chathistory;
    }

    public List<MessageInfo> getOperatorfavorite(String requestid) {
        List<MessageInfo> Chathistory = new ArrayList<MessageInfo>();

        // Works like getOperatorHistory but against the favoritetable rows written by addfavorite.
        String query = "SELECT * FROM favoritetable WHERE user_message_id = ?";
        String[] bindValues = {requestid};
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    Chathistory.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return Chathistory;
    }
    public List<MessageInfo> getfavoritehistory() {
        List<MessageInfo> favhistory = new ArrayList<MessageInfo>();

        // Mirrors getOperatorchatHistory field for field, reading favoritetable instead.
        String query = "SELECT * FROM favoritetable";
        Cursor c1 = sqlHandler.selectQuery(query);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    store.setMessageID(c1.getString(c1.getColumnIndex("user_message_id")));
                    store.setTitle(c1.getString(c1.getColumnIndex("title")));
                    store.setCurrentMessage(c1.getString(c1.getColumnIndex("selectedText")));

                    favhistory.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return favhistory;
    }

    public List<MessageInfo> getbookmarkmessages(String requestid) {
        List<MessageInfo> favoritesMessages = new ArrayList<MessageInfo>();

        // The argument is matched against sendreqtoken, not requestid. Only the message, time,
        // image, device, mail and id fields are filled; the dept, channel, request and status
        // fields are left unset here.
        String query= "SELECT * FROM Maintablechatoperator WHERE sendreqtoken = ?";
        String[] bindValues = {requestid};
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    store.setSendTime(c1.getString(c1.getColumnIndex("message_time")));
                    store.setImgUrl(c1.getString(c1.getColumnIndex("imageurl")));
                    store.setFrom_device(c1.getString(c1.getColumnIndex("device")));
                    store.setOperatormail(c1.getString(c1.getColumnIndex("operatormail")));
                    store.setUsermail(c1.getString(c1.getColumnIndex("usermail")));
                    store.setid(c1.getLong(c1.getColumnIndex("user_message_id")));


                    favoritesMessages.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return favoritesMessages;
    }

    public List<MessageInfo> getBookmarks() {
        List<MessageInfo> Bookmarks = new ArrayList<MessageInfo>();

        // Reads every bookmark stored by addbookmarkMessage. selectedText is mapped back to the
        // message field, reversing the mapping used when the bookmark was stored. sendreqtoken is
        // not read.
        String query = "SELECT * FROM BookMarktable";
        Cursor c1 = sqlHandler.selectQuery(query);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setSendTime(c1.getString(c1.getColumnIndex("message_time")));
                    store.setTitle(c1.getString(c1.getColumnIndex("title")));
                    store.setMessage(c1.getString(c1.getColumnIndex("selectedText")));
                    store.setOperatormail(c1.getString(c1.getColumnIndex("operatormail")));
                    store.setUsermail(c1.getString(c1.getColumnIndex("usermail")));
                    store.setChannelid(c1.getString(c1.getColumnIndex("channelid")));
                    store.setrequestid(c1.getString(c1.getColumnIndex("requestid")));
                    store.setdeptid(c1.getString(c1.getColumnIndex("deptid")));
                    store.setChatRequestStatus(c1.getString(c1.getColumnIndex("chatreqstatus")));
                    Bookmarks.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }

        c1.close();
        return Bookmarks;
    }


    public List<MessageInfo> getimages(String userid, String fromid) {
        List<MessageInfo> Images = new ArrayList<MessageInfo>();
        // Returns only rows whose message_type equals Image exactly. SQLite's = is case-sensitive
        // for text by default, so image would not match. The fromid argument is compared with
        // contactid.
        String query = "SELECT message,imageurl,user_message_id FROM MessageTable WHERE message_type = 'Image' and userId=? AND contactid=?";
        String[] bindValues = {userid, fromid};
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);

        if (c1 != null && c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                try {
                    MessageInfo store = new MessageInfo();
                    store.setImgUrl(c1.getString(c1.getColumnIndex("imageurl")));
                    store.setMessage(c1.getString(c1.getColumnIndex("message")));
                    store.setid(c1.getLong(c1.getColumnIndex("user_message_id")));
                    Images.add(store);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        return Images;
    }

    public Map<String, Integer> getMessageCounts() {
        // count(column) skips NULLs. So the contact count covers conversations with a Contacttable
        // match, the group count covers those whose contactid is a group, and the chat count uses
        // * to count them all. With three unread conversations, two with contacts and one group,
        // the map holds CONTACTS 2, GROUPS 1 and CHATS 3.
        Integer contactCount = getMessageCount("firstName");
        Integer groupCount = getMessageCount("groupname");
        Integer chatCount = getMessageCount("*");
        // No channel query is made, so CHANNELS is always 0.
        Integer channelCount = new Integer(0);

        Map<String, Integer> counts = new HashMap<String, Integer>();
        counts.put("CONTACTS", contactCount);
        counts.put("GROUPS", groupCount);
        counts.put("CHATS", chatCount);
        counts.put("CHANNELS", channelCount);
        return counts;
    }

    @SuppressLint("UseValueOf")
    private Integer getMessageCount(String columnName) {

        Integer messageCount = new Integer(0);
        // columnName is placed into the SQL text without escaping, so callers must pass a column
        // name or *, as getMessageCounts does. Only conversations with unread_count above 0 are
        // counted. If the cursor is null or empty, the result stays 0.
        String query = "select count(" + columnName + ") as messagecount from (" + RECENT_CHATS + " ) where unread_count >0";
        Cursor c1 = sqlHandler.selectQuery(query);
        if (c1 != null) {
            if (c1.getCount() > 0) {
                c1.moveToFirst();

                messageCount = new Integer(c1.getInt(c1.getColumnIndex("messagecount")));
            }
            c1.close();
        }
        return messageCount;
    }

    public void deleteOperatorChat(String requesttoken, String deptid, String channelid) {
        String tableName = "Maintablechatoperator";
        // All three values are escaped by quote. A row must match requestid, deptid and channelid
        // together, and every matching row is deleted.
        String whereClause = "requestid = " + quote(requesttoken) + " AND deptid = " + quote(deptid)
                +
                " AND channelid =" + quote(channelid) + " ";
        Log.e("Operaotr delete", whereClause);
        sqlHandler.deleteFromTable(tableName, whereClause);
    }

    public int getUnreadCount(String contactId) {

        int messageCount = 0;
        // userId is not part of the filter, so this counts the contact's unread rows across all
        // users. It returns 0 when the cursor is null or empty.
        String query = " select count(unread_status) as messagecount from MessageTable where contactid = ?"
                + " and unread_status = 0";
        String[] bindValues = {contactId};
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);
        if (c1 != null) {
            if (c1.getCount() > 0) {
                c1.moveToFirst();

                messageCount = c1.getInt(c1.getColumnIndex("messagecount"));
            }
            c1.close();
        }
        return messageCount;
    }

    public long addChannel(String channel) {

        // With INSERT OR REPLACE, if the schema puts a uniqueness constraint on CHANNEL, a
        // duplicate name replaces the existing row instead of failing.
        String query = "INSERT OR REPLACE INTO CHANNELTABLE (CHANNEL) values (?)";
        Log.d("INSERTCHANNEL", query);


        String[] bindValues = {channel};


        return sqlHandler.insert(query, bindValues);
    }

    public List<ChannelInfo> getchannels() {
        List<ChannelInfo> channels = new ArrayList<ChannelInfo>();
        String query = "SELECT * FROM CHANNELTABLE";
        Cursor ch = sqlHandler.selectQuery(query);
        if (ch != null) {
            // Any exception while reading is printed, and the channels read so far are returned.
            // The cursor is still closed afterwards, because close sits outside the try.
            try {
                if (ch.getCount() > 0) {

                    ch.moveToFirst();

                    do {
                        ChannelInfo channelinfo = new ChannelInfo();
                        channelinfo.setChannel(ch.getString(ch.getColumnIndex("CHANNEL")));
                        channels.add(channelinfo);
                    } while (ch.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ch.close();
        }

        return channels;
    }
    public long addUser_profile(UserInfo userInfo, Context context) {
        String query = "";
        long recordID = 0;
        String pin = "0";
        // Opens a writable database through a new SqlDbHelper built from the context instead of
        // the shared sqlHandler.
        SqlDbHelper dbHelper = new SqlDbHelper(context);

        // getPincode must not be null, since equals is called on it. An empty pincode is stored as
        // "0".
        if (!userInfo.getPincode().equals("")) {
            pin = userInfo.getPincode();
        }
        query = "INSERT  INTO user_profile(user_name , mobile_no , state_name , district_name , pin_code , email , education , dob , special_category) values (?,?,?,?,?,?,?,?,?)";
        // String.valueOf turns a null field into the text null, so null values are stored as that
        // word rather than as SQL NULL.
        Object[] bindValues = {String.valueOf(userInfo.getUsername()),
                String.valueOf(userInfo.getPhoneNumber()),
                String.valueOf(userInfo.getState()),
                String.valueOf(userInfo.getDistrict()),
                pin,
                String.valueOf(userInfo.getEmail()),
                String.valueOf(userInfo.getEducation()),
                String.valueOf(userInfo.getDob()),
                String.valueOf(userInfo.getSpecial_category())};
        System.out.println(query);
        SQLiteDatabase sqlDatabase = dbHelper.getWritableDatabase();
        // execSQL returns nothing, so recordID is never assigned and the method returns 0 on
        // success. A failing statement throws an SQLException instead.
        sqlDatabase.execSQL(query, bindValues);
        Log.d("addtoDBReturnvalues", String.valueOf(recordID));
        return recordID;
    }

    public static long addQuestions(ArrayList<OnlinetestInfo> listDataHeader, Context context) {
        String query = "";
        long recordID = 0;
        SqlDbHelper dbHelper = new SqlDbHelper(context);
        SQLiteDatabase sqlDatabase = dbHelper.getWritableDatabase();
        // Each row is its own execSQL with no enclosing transaction. If the third row fails, the
        // first two stay stored and the downloaded flag below is never set.
        for (int i = 0; i < listDataHeader.size(); i++) {
            query = "INSERT  INTO test_questions (question_id , question , answer , option_a , option_b , option_c, option_d, subject , score,id,set_no) values (?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindValues = {String.valueOf(listDataHeader.get(i).getQues_Id()),
                    String.valueOf(listDataHeader.get(i).getQues()),
                    String.valueOf(listDataHeader.get(i).getAnswer()),
                    String.valueOf(listDataHeader.get(i).getOption_1()),
                    String.valueOf(listDataHeader.get(i).getOption_2()),
                    String.valueOf(listDataHeader.get(i).getOption_3()),
                    String.valueOf(listDataHeader.get(i).getOption_4()),
                    String.valueOf(listDataHeader.get(i).getSubject()),
                    String.valueOf(listDataHeader.get(i).getScore()),
                    String.valueOf(listDataHeader.get(i).getId()),
                    String.valueOf(listDataHeader.get(i).getSet_no())};
            System.out.println(query);

            sqlDatabase.execSQL(query, bindValues);

        }
        // The downloaded_set row is chosen by the set_no, subject and id of the first question
        // only, so the list must hold the questions of a single set. It must also not be empty:
        // get(0) on an empty list throws IndexOutOfBoundsException after zero inserts. A row added
        // by addDownloadedSet starts at 0 and becomes 1 here; if no row matches, nothing is
        // updated.
        String updateQuery = "Update downloaded_set set downloaded = '" + 1 + "'  where set_no = ?"
                + " and subject = ? and id = ?";
        Object[] updateBindValues = {String.valueOf(listDataHeader.get(0).getSet_no()),
                String.valueOf(listDataHeader.get(0).getSubject()),
                String.valueOf(listDataHeader.get(0).getId())};
        System.out.println(updateQuery);
        sqlDatabase.execSQL(updateQuery, updateBindValues);
            Log.d("addtoDBReturnvalues", String.valueOf(recordID));
        return recordID;
    }
    public static long addCriteria(ArrayList<Online_CriteriaInfo> listDataHeader, Context context) {
        String query = "";
        long recordID = 0;
        SqlDbHelper dbHelper = new SqlDbHelper(context);
        SQLiteDatabase sqlDatabase = dbHelper.getWritableDatabase();
        // An empty list inserts nothing. As in addQuestions, rows are written one statement at a
        // time, and 0 is returned either way.
        for (int i = 0; i < listDataHeader.size(); i++) {
            query = "INSERT  INTO test_criteria (id , duration , total_mark , pass_mark, category, total_question,name) values (?,?,?,?,?,?,?)";
            Object[] bindValues = {String.valueOf(listDataHeader.get(i).getId()),
                    String.valueOf(listDataHeader.get(i).getDuration()),
                    String.valueOf(listDataHeader.get(i).getTotal_marks()),
                    String.valueOf(listDataHeader.get(i).getPass_marks()),
                    String.valueOf(listDataHeader.get(i).getCategory()),
                    String.valueOf(listDataHeader.get(i).getTotalQuestions()),
                    String.valueOf(listDataHeader.get(i).getName())};
            System.out.println(query);

            sqlDatabase.execSQL(query, bindValues);

        }
        Log.d("addtoDBReturnvalues", String.valueOf(recordID));
        return recordID;
    }

    public String getProfileInfo() {
        String profile = "";
        System.out.println("Profile Data ==> ");
        // dob appears twice: index 7 is the date reformatted to day-month-year by strftime, and
        // index 9 is the raw stored value. limit 1 keeps at most one row.
        String query = "SELECT user_name , mobile_no , state_name , district_name , pin_code , email , education , strftime('%d-%m-%Y',dob) as dob , special_category,dob FROM user_profile limit 1";
        Cursor c1 = sqlHandler.selectQuery(query);
        System.out.println("c1.getColumnCount() -----------> "+c1.getCount());
        if (c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                profile = "";
                System.out.println("c1.getColumnCount() -----------> "+c1.getColumnCount());
                // Each column is followed by ~, so the ten columns give ten ~-terminated fields,
                // and a NULL column becomes the text null. An empty table returns an empty string.
                for ( int i = 0; i < c1.getColumnCount(); i++){
                    profile += c1.getString(i) + "~";
                }
            } while (c1.moveToNext());
        }
        System.out.println("Profile Data ==> 123" + profile);
        c1.close();
        return profile;
    }

    public int getCheck_Questions(String category) {
        int questions_cnt = 0;
        String cond = "";
        String[] bindValues = {};
        // category must not be null. An empty category adds no subject filter and no bind values.
        if (!category.equals("")) {
            cond = "and subject = ?";
            bindValues = new String[]{category};
        }
        // Counts stored questions whose scored column is NULL and whose question is not NULL.
        // count(1) always returns exactly one row, so the do-while below runs once: moveToFirst,
        // read, and then moveToNext ends the loop.
        String query = "SELECT count(1) FROM test_questions where scored is NULL and question Not Null " + cond;
        System.out.println("query " + query);
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);
        if (c1 != null) {
            do {
                c1.moveToFirst();
                try {
                    questions_cnt = c1.getInt(0);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        System.out.println("questions_cnt ------------------> "+questions_cnt);
        return questions_cnt;
    }
    /**
     * Static, so it uses the handler in the static field. Returns how many stored questions have
     * this question_id, also filtered by subject when category is non-empty; a result above 0
     * means the question is already stored.
     */
    public static int getCheck_DuplicateQuestions(String qId, String category) {
        int questions_cnt = 0;
        String cond = "";
        String[] bindValues = {qId};
        if (!category.equals("")) {
            cond = "and subject = ?";
            bindValues = new String[]{qId, category};
        }
        String query = "SELECT count(1) FROM test_questions where question_id = ? " + cond;
        System.out.println("query " + query);
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);
        if (c1 != null) {
            do {
                c1.moveToFirst();
                try {
                    questions_cnt = c1.getInt(0);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        System.out.println("questions_cnt ------------------> "+questions_cnt);
        return questions_cnt;
    }
    /**
     * Updates every row of user_profile with the given values. An empty pincode is stored as "0".
     * getPincode must not be null. Always returns 0.
     */
    public long updateUser_profile(UserInfo userInfo, Context context) {
        long recordID = 0;
        String query = "";
        String pin = "0";
        SqlDbHelper dbHelper = new SqlDbHelper(context);

        if (!userInfo.getPincode().equals("")) {
            pin = userInfo.getPincode();
        }
        // Without a WHERE clause, an empty table stays empty, because UPDATE never creates a row.
        query = "update user_profile set user_name = ?, mobile_no =?, state_name = ?, district_name =?, pin_code = ?, email =?, education =?, dob =?, special_category = ? ";
        Object[] bindValues = {String.valueOf(userInfo.getUsername()),
                String.valueOf(userInfo.getPhoneNumber()),
                String.valueOf(userInfo.getState()),
                String.valueOf(userInfo.getDistrict()),
                pin,
                String.valueOf(userInfo.getEmail()),
                String.valueOf(userInfo.getEducation()),
                String.valueOf(userInfo.getDob()),
                String.valueOf(userInfo.getSpecial_category())};

        SQLiteDatabase sqlDatabase = dbHelper.getWritableDatabase();
            sqlDatabase.execSQL(query, bindValues);
            System.out.println(query);
            Log.d("addtoDBReturnvalues", String.valueOf(recordID));
        return recordID;
    }
    public long addPedometerHistory(MessageInfo message, Context context) {
        String query = "";
        long recordID = 0;
        SqlDbHelper dbHelper = new SqlDbHelper(context);

        // Each field goes through String.valueOf, so a null is stored as the text null. status is
        // stored here, but getUserStepsHistory derives its own status from steps_count instead of
        // reading this column.
        query = "INSERT INTO PEDOMETERHISTORYTABLE  (steps_count,distance_travelled,time_duration,day,month,year,week,status) values (?,?,?,?,?,?,?,?)";
        Object[] bindValues = {String.valueOf(message.getStepscount()),
                String.valueOf(message.getDistance()),
                String.valueOf(message.getTimedurations()),
                String.valueOf(message.getDay()),
                String.valueOf(message.getMonth()),
                String.valueOf(message.getYear()),
                String.valueOf(message.getWeek()),
                String.valueOf(message.getStatus())};

        System.out.println(query);
        SQLiteDatabase sqlDatabase = dbHelper.getWritableDatabase();
        sqlDatabase.execSQL(query, bindValues);
        Log.d("addtoDBReturnvalues", String.valueOf(recordID));
        // Returns 0 on success, as addUser_profile does; failures throw from execSQL.
        return recordID;
    }

    public String getPedoData() {
        // -1 is returned only when the cursor is null; otherwise the result starts empty. On an
        // empty table, moveToFirst fails, getString throws, the catch swallows it and an empty
        // string is returned. With a row, the result reads steps~distance~time~.
        String pedometerData = "-1";
        // Takes the newest row by id, not by created_on.
        String query = "SELECT steps_count,distance_travelled,time_duration FROM PEDOMETERHISTORYTABLE order by id desc  limit 1";
        Cursor c1 = sqlHandler.selectQuery(query);
        if (c1 != null) {
            pedometerData = "";
            do {
                c1.moveToFirst();
                try {
                    for ( int i = 0; i < c1.getColumnCount(); i++){
                        pedometerData = pedometerData + c1.getString(i) + "~";
                    }
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        System.out.println("Profile Data ==> " + pedometerData);
        c1.close();
        return pedometerData;
    }

    /**
     * The limit argument is the set number. It is an int, so adding it to the SQL text cannot
     * change the query. Column indices follow the select list: 2 is question_id, 7 is answer, 8 is score
     * and 9 is set_no. Answered starts at "0" for insertTest.
     */
    public ArrayList<OnlinetestInfo> getQuestionDetails(String subject,String id,int limit) {
        ArrayList<OnlinetestInfo> questions = new ArrayList<OnlinetestInfo>();
        String query = "SELECT subject,question,question_id,option_a,option_b,option_c,option_d,answer,score,set_no FROM test_questions a where  subject = ? and id = ? and set_no = "  + limit;
        String[] bindValues = {subject, id};
        System.out.println("Query ----------> " + query);
        Cursor ch = sqlHandler.executeQuery(query, bindValues);
        if (ch != null) {
            try {
                if (ch.getCount() > 0) {

                    ch.moveToFirst();

                    do {
                        OnlinetestInfo question = new OnlinetestInfo();
                        question.setSubject(ch.getString(0));
                        question.setQues(ch.getString(1));
                        question.setQues_Id(ch.getString(2));
                        question.setOption_1(ch.getString(3));
                        question.setOption_2(ch.getString(4));
                        question.setOption_3(ch.getString(5));
                        // The stored score column goes into the score field. insertTest compares
                        // that field with answer and writes it to test_answers as the answer.
                        question.setScore(ch.getString(8));

                        question.setOption_4(ch.getString(6));
                        question.setAnswer(ch.getString(7));
                        question.setSet_no(ch.getInt(9));
                        question.setAnswered("0");
                        questions.add(question);
                    } while (ch.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ch.close();
        }

        return questions;
    }

    public ArrayList<OnlinetestInfo> getCategoryDetails(String id) {
        ArrayList<OnlinetestInfo> subjects = new ArrayList<OnlinetestInfo>();
        // Each item's subject is the category, and total_question is stored in its position field.
        String query = "SELECT category,total_question FROM test_criteria WHERE ID = ?";
        String[] bindValues = {id};
        Cursor ch = sqlHandler.executeQuery(query, bindValues);
        System.out.println(ch.getCount());
        if (ch != null) {
            try {
                if (ch.getCount() > 0) {

                    ch.moveToFirst();

                    do {
                        OnlinetestInfo subject = new OnlinetestInfo();
                        subject.setSubject(ch.getString(0));
                        subject.setPosition(ch.getInt(1));

                        subjects.add(subject);
                    } while (ch.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ch.close();
        }
        return subjects;
    }

    public int insertTest(ArrayList<OnlinetestInfo> listDataHeader, String id, Context context) {
        int score = 0;
        // Opens its own writable database from the context. Each answer is written by a separate
        // statement, so earlier rows stay stored if a later one fails.
        SqlDbHelper dbHelper = new SqlDbHelper(context);
        SQLiteDatabase sqlDatabase = dbHelper.getWritableDatabase();
        for (int i = 0; i < listDataHeader.size(); i++) {
            String query = "";
            // getScore is compared with getAnswer, ignoring case. A match sets answered to "1" and
            // adds one to the score. With three questions whose score fields are b, C and A and
            // whose answers are B, c and D, the first two match and 2 is returned. getScore must
            // not be null.
            if (listDataHeader.get(i).getScore().equalsIgnoreCase(listDataHeader.get(i).getAnswer())) {
                listDataHeader.get(i).setAnswered("1");
                score++;
            }
            // The answer column receives getScore and the score column receives the answered flag.
            // A miss keeps whatever flag the item already had, which is "0" when it came from
            // getQuestionDetails. The list items are changed in place.
            query = "INSERT  INTO test_answers (ques_id , answer,score,subject,set_no,id ) values (?,?,?,?,?,?)";
            Object[] bindValues = {String.valueOf(listDataHeader.get(i).getQues_Id()),
                    String.valueOf(listDataHeader.get(i).getScore()),
                    String.valueOf(listDataHeader.get(i).getAnswered()),
                    String.valueOf(listDataHeader.get(i).getSubject()),
                    String.valueOf(listDataHeader.get(i).getSet_no()),
                    id};

            System.out.println(query);
            sqlDatabase.execSQL(query, bindValues);
        }
        return score;
    }

    public ArrayList<Online_CriteriaInfo> getCriteriaDetails() {
        ArrayList<Online_CriteriaInfo> criteria = new ArrayList<Online_CriteriaInfo>();
        // Groups by id and uses group_concat to join all of that id's categories with a newline;
        // for example, rows Maths and English become one text with a line break between them, in
        // an order SQLite does not fix. Duration, name and marks come from one row of the group.
        String query = "SELECT id,duration,name,pass_mark,total_mark,group_concat(category,'\n') FROM test_criteria group by id";
        Cursor ch = sqlHandler.selectQuery(query);
        if (ch != null) {
            try {
                if (ch.getCount() > 0) {

                    ch.moveToFirst();

                    do {
                        Online_CriteriaInfo criterion = new Online_CriteriaInfo();
                        criterion.setId(ch.getString(0));
                        criterion.setDuration(ch.getString(1));
                        criterion.setName(ch.getString(2));
                        criterion.setPass_marks(ch.getString(3));
                        criterion.setTotal_marks(ch.getString(4));
                        criterion.setCategory(ch.getString(5));

                        criteria.add(criterion);
                    } while (ch.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ch.close();
        }
        return criteria;
    }

    public ArrayList<OnlinetestInfo> getUnlockedGrid(String subject,String id) {
        ArrayList<OnlinetestInfo> sets = new ArrayList<OnlinetestInfo>();
        // b is grouped by id and set_no, so each set_no appears there at most once, and the left
        // join cannot repeat a downloaded_set row. Rows come back ordered by set_no, one per
        // downloaded_set entry for this subject and id, each with its downloaded flag.
        String query = "Select a.set_no,downloaded from (Select set_no,downloaded from downloaded_set " +
                "where subject = ? and id = ?" +
                ") as a left join (SELECT set_no FROM test_questions a where  subject = ? and id = ?" +
                " group by id,set_no) as b using(set_no) order by set_no";
        String[] bindValues = {subject, id, subject, id};
        System.out.println("Query ----------> " + query);
        Cursor ch = sqlHandler.executeQuery(query, bindValues);
        System.out.println("ch length ----------> " + ch.getCount());
        if (ch != null) {
            try {
                if (ch.getCount() > 0) {

                    ch.moveToFirst();

                    do {
                        OnlinetestInfo set = new OnlinetestInfo();
                        set.setSet_no(ch.getInt(0));
                        set.setDownloaded(ch.getInt(1));

                        sets.add(set);
                    } while (ch.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ch.close();
        }
        return sets;
    }

    public static int getDownloadedSet(String category, int set_no, String id) {
        int questions_cnt = 0;
        // set_no is an int, so appending it to the SQL text adds only digits; id and subject are
        // bound. Like the other static methods, this needs the static sqlHandler to be set.
        String query = "SELECT count(1) FROM downloaded_set where set_no=" + set_no +
                " and id = ? and subject = ?";
        String[] bindValues = {id, category};
        System.out.println("query " + query);
        Cursor c1 = sqlHandler.executeQuery(query, bindValues);
        if (c1 != null) {
            do {
                c1.moveToFirst();
                try {
                    questions_cnt = c1.getInt(0);
                } catch (Exception e) {

                }
            } while (c1.moveToNext());
        }
        c1.close();
        System.out.println("questions_cnt ------------------> "+questions_cnt);
        return questions_cnt;
    }

    public static void addDownloadedSet(String category, String id, double qset, Context context) {
        SqlDbHelper dbHelper = new SqlDbHelper(context);
        String query = "";
        SQLiteDatabase sqlDatabase = dbHelper.getWritableDatabase();
        // qset is a double, so the loop covers every integer from 0 up to, but not including,
        // qset: 3.0 gives sets 0, 1 and 2, and 2.5 also gives 0, 1 and 2. Zero or a negative value
        // adds nothing.
        for (int i = 0; i < qset; i++) {
            int check = getDownloadedSet(category, i, id);
            // A row is added only when none exists for this set, id and subject, so calling again
            // with the same or a larger qset adds only the sets not yet present. Each new set
            // starts with downloaded 0 until addQuestions sets it to 1.
            if (check == 0) {
                query = "INSERT  INTO downloaded_set (set_no , downloaded,id,subject ) values (?,?,?,?)";
                Object[] bindValues = {String.valueOf(i),
                        String.valueOf(0),
                        String.valueOf(id),
                        String.valueOf(category)};
                System.out.println(query);
                sqlDatabase.execSQL(query, bindValues);
            }
        }
    }
}
