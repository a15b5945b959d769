/*
 * Defines the app's local SQLite schema: string constants name the tables and columns, and CREATE
 * TABLE statements built from them cover chat messages, contacts, groups, bookmarks, fitness
 * history, online tests, a user profile and survey questions. The platform helper calls onCreate
 * when Evbevel.sqlite does not exist yet, which runs each statement once. It calls onUpgrade when
 * the stored version is below DATABASE_VERSION. Upgrading drops every table by name and then
 * reuses onCreate, so the drop list and the create list must name the same tables, and all stored
 * rows are lost. The public constants let callers build queries on the same names the statements
 * use.
 */
package com.evbevel.armycalling;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * No table declares a foreign key, so rows in different tables relate only by matching values such
 * as GROUPID or requestid.
 */
public class SqlDbHelper extends SQLiteOpenHelper {

    /**
     * Changing this makes the helper open a new, empty file under the new name and run onCreate
     * there; the old file stays where it is.
     */
    public static final String DATABASE_NAME = "Evbevel.sqlite";

    /**
     * The helper stores this as the file's user version; raising it, e.g. from 3 to 4, makes the
     * next open call onUpgrade, which here drops and recreates all tables and so clears every row.
     */
    public static final int DATABASE_VERSION = 3;

    /**
     * Column constants are spliced into several CREATE statements; renaming one changes that
     * column in each table using it, but only in files created afterwards, since an existing file
     * keeps the old name until the version is raised.
     */
    public static final String COLUMN_ID = "ID";

    /**
     * Serves as the integer row key in MessageTable but as a text column in GroupchatTable,
     * Maintablechatoperator, Mainchathistory and favoritetable, so its type and uniqueness differ
     * by table.
     */
    public static final String COLUMN_USER_MESSAGE_ID = "user_message_id";

    public static final String COLUMN_MESSAGE = "message";

    public static final String COLUMN_TO_ID = "toid";

    /**
     * Declared DATETIME in MessageTable, which SQLite gives numeric affinity, so text that looks
     * like a number is stored as a number there; the other tables declare it VARCHAR and keep text
     * as given.
     */
    public static final String COLUMN_MESSAGE_TIME = "message_time";

    public static final String COLUMN_USER_ID = "userID";

    public static final String COLUMN_FROM_ID = "fromid";

    public static final String COLUMN_IMAGE_URL = "imageurl";

    public static final String COLUMN_SEND_REQUEST_TOKEN = "sendreqtoken";

    public static final String COLUMN_USER_MAIL = "usermail";

    public static final String COLUMN_OPERATOR_MAIL = "operatormail";
    public static final String COLUMN_CHAT_REQUEST_STATUS = "chatreqstatus";
    public static final String COLUMN_DEPT_ID = "deptid";
    public static final String COLUMN_REQUEST_ID = "requestid";
    public static final String COLUMN_CHANNEL_ID = "channelid";
    public static final String COLUMN_DEPT_NAME = "deptname";
    public static final String COLUMN_CHANNEL_NAME = "channelname";
    public static final String COLUMN_CHANNEL_URL = "channelurl";
    public static final String COLUMN_CHAT_REQUEST_TOKEN = "chatrequesttoken";
    public static final String COLUMN_DEVICE = "device";
    public static final String COLUMN_MESSAGE_ID = "messageid";

    public static final String COLUMN_EMAIL = "email";
    /**
     * Distinct from COLUMN_USER_ID: usrid is INTEGER NOT NULL UNIQUE in both contact tables,
     * allowing one row per user id in each.
     */
    public static final String COLUMN_CONTACT_USER_ID = "usrid";
    public static final String COLUMN_FIRST_NAME = "firstname";
    public static final String COLUMN_CONTACT_IMAGE_URL = "imagurl";
    public static final String COLUMN_PHONE_NUMBER = "phonenumaber";
    public static final String COLUMN_USERNAME = "username";
    public static final String COLUMN_PROFILE_IMAGE_URL = "Profileimageurl";

    // Database table
    public static final String DATABASE_TABLE = "MessageTable";

    public static final String DATABASE_TABLE_GROUP = "GroupchatTable";

    public static final String OPERATOR_CHAT = "requestTable";

    public static final String DEPARTMENT_CHAT = "DeptTable";

    public static final String ONGOING_CHAT = "OngoingTable";

    public static final String Maintablechatoperator = "Maintablechatoperator";

    /**
     * GROUPTABLE, GROUPMEMBERTABLE, CHANNELTABLE and the test, profile and fitness tables have no
     * name constant and appear as repeated literals in onCreate's statements and in onUpgrade, so
     * a rename must change both places.
     */
    public static final String Mobilecontacts = "Mobilecontacts";
    public static final String Contactchat = "Contacttable";
    public static final String Mainchathistory = "Mainchathistory";
    public static final String BookMarktable = "BookMarktable";
    /**
     * MessageTable spells contactid, status and message_type as literals rather than through these
     * constants, so changing a constant's value does not rename those MessageTable columns.
     */
    public static final String Contactid = "contactid";
    public static final String selectedText = "selectedText";
    public static final String Title = "title";
    public static final String favoritetable = "favoritetable";
    /**
     * These pull-up names go only into PULLUPSHISTROYTABLE; PEDOMETERHISTORYTABLE repeats day,
     * month, year and week as literals with the same values.
     */
    public static final String PULLUPS_DAY = "day";
    public static final String PULLUPS_MONTH = "month";
    public static final String PULLUPS_YEAR = "year";
    public static final String PULLUPS_WEEK = "week";
    public static final String PULLUPSCOUNT = "reallpullupcounts";
    public static final String TIMEDURATIONS = "timedureation";
    /**
     * The pull-up history table is created and dropped under its own literal name,
     * PULLUPSHISTROYTABLE, not under this value.
     */
    public static final String Pullupshistorytable = "pullupshistorytable";
    /**
     * Maintablechatoperator declares this as text defaulting to 0, while both fitness history
     * tables declare it INTEGER with no default, so there it stays null unless set.
     */
    public static final String status = "status";
    public static final String message_type = "message_type";

    /**
     * Points at the same path the helper opens, DATABASE_NAME in the databases folder of the app's
     * own data directory. Building the File object does not create or check the file.
     */
    File dbFile;

    private final Context myContext;

    /**
     * user_message_id is INTEGER PRIMARY KEY, which makes it the rowid: an insert must give an
     * integer or null, and null takes the next rowid, normally one above the largest. Bare words
     * after DEFAULT are read as strings, so imageurl gets 'NA' and message_type gets 'text'.
     * Meanwhile message, toid, userID, fromid and contactid are NOT NULL with no default and must
     * be supplied.
     */
    private static final String SCRIPT_CREATE_DATABASE = "create table "
            + DATABASE_TABLE + " (" + COLUMN_USER_MESSAGE_ID

            + " INTEGER PRIMARY KEY  NOT NULL  UNIQUE, " + COLUMN_MESSAGE

            + "  VARCHAR NOT NULL ," + COLUMN_TO_ID + "  VARCHAR NOT NULL,"
            + COLUMN_MESSAGE_TIME + "  DATETIME," + COLUMN_USER_ID + "  VARCHAR NOT NULL,"
            + COLUMN_FROM_ID + "  VARCHAR NOT NULL," + COLUMN_IMAGE_URL + "  VARCHAR DEFAULT NA,"
            + "memberid" + "  VARCHAR DEFAULT NA,"+COLUMN_PROFILE_IMAGE_URL+"  VARCHAR DEFAULT NA,"+"contactid"+"  VARCHAR NOT NULL,"+"status"+"  VARCHAR DEFAULT 0,"+"message_type VARCHAR DEFAULT text,"
            + "   unread_status   VARCHAR DEFAULT 0);";

    /**
     * Here the key is a separate AUTOINCREMENT ID, so user_message_id is free text that may
     * repeat; AUTOINCREMENT also keeps ids from being reused after deletes.
     */
    private static final String SCRIPT_CREATE_DATABASE_NEW = "create table "
            + DATABASE_TABLE_GROUP + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_USER_MESSAGE_ID

            + " VARCHAR DEFAULT NA, " + COLUMN_MESSAGE

            + "  VARCHAR NOT NULL ," + COLUMN_TO_ID + "  VARCHAR NOT NULL,"
            + COLUMN_MESSAGE_TIME + "  VARCHAR DEFAULT NA," + COLUMN_USER_ID + "  VARCHAR NOT NULL,"
            + COLUMN_FROM_ID + "  VARCHAR NOT NULL," + COLUMN_IMAGE_URL + "  VARCHAR DEFAULT NA,"+COLUMN_PROFILE_IMAGE_URL+"  VARCHAR DEFAULT NA);";

    /**
     * Every column but ID defaults to 'NA', so an insert that omits them still succeeds and
     * readers see NA, not null, for omitted fields.
     */
    private static final String SCRIPT_CREATE_operator = "create table " + OPERATOR_CHAT

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_CHANNEL_ID + " VARCHAR DEFAULT NA, " + COLUMN_USER_MAIL + "  VARCHAR DEFAULT NA,"
            + COLUMN_OPERATOR_MAIL + "  VARCHAR DEFAULT NA," + COLUMN_CHAT_REQUEST_STATUS + "  VARCHAR DEFAULT NA,"+COLUMN_DEPT_ID + "  VARCHAR DEFAULT NA,"+COLUMN_REQUEST_ID + "  VARCHAR DEFAULT NA);";


    private static final String SCRIPT_CREATE_dept = "create table " + DEPARTMENT_CHAT
            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, "
            + COLUMN_DEPT_ID + " VARCHAR DEFAULT NA, " + COLUMN_DEPT_NAME + "  VARCHAR DEFAULT NA, "
            + COLUMN_CHANNEL_NAME + "  VARCHAR DEFAULT NA, " + COLUMN_CHANNEL_URL + "  VARCHAR DEFAULT NA);";


    /**
     * Same pattern as requestTable: only ID is keyed, so two rows may carry the same chat request
     * token.
     */
    private static final String SCRIPT_CREATE_ongoing_chat = "create table " + ONGOING_CHAT

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_DEPT_ID + " VARCHAR DEFAULT NA, " + COLUMN_DEPT_NAME + "  VARCHAR DEFAULT NA, "
            + COLUMN_CHANNEL_NAME + "  VARCHAR DEFAULT NA, " + COLUMN_CHAT_REQUEST_TOKEN + "  VARCHAR DEFAULT NA, " + COLUMN_CHAT_REQUEST_STATUS + "  VARCHAR DEFAULT NA);";




    //new Contact table Creation
    private static final String CHATDATABASE = "create table " + Contactchat

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_EMAIL + " VARCHAR  NOT NULL UNIQUE, "
            + COLUMN_CONTACT_USER_ID + " INTEGER NOT NULL UNIQUE," + COLUMN_FIRST_NAME + "  VARCHAR DEFAULT NA,"
            +COLUMN_CONTACT_IMAGE_URL+"  VARCHAR DEFAULT NA,"+COLUMN_PHONE_NUMBER+"  VARCHAR NOT NULL ,"+COLUMN_USERNAME+"  VARCHAR DEFAULT NA);";

    //new operator table Creation
    private static final String MAINTABLE = "create table " + Maintablechatoperator

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_USER_MESSAGE_ID + " VARCHAR NOT NULL , "
            +COLUMN_MESSAGE+ "  VARCHAR DEFAULT NA,"+COLUMN_OPERATOR_MAIL+"  VARCHAR DEFAULT NA,"+COLUMN_MESSAGE_TIME+"  VARCHAR DEFAULT NA,"+COLUMN_DEVICE+"  VARCHAR DEFAULT NA,"+
            COLUMN_USER_MAIL+"  VARCHAR DEFAULT NA,"+COLUMN_IMAGE_URL+"  VARCHAR DEFAULT NA,"+COLUMN_DEPT_ID+"  VARCHAR DEFAULT NA,"+COLUMN_REQUEST_ID+"  VARCHAR DEFAULT NA,"+COLUMN_CHANNEL_ID+"   VARCHAR DEFAULT NA,"+status+"   VARCHAR DEFAULT 0);";



    //Contact list database table

    private static final String MOBICHATDATABASE = "create table " + Mobilecontacts

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_EMAIL + " VARCHAR DEFAULT NA , "
            + COLUMN_CONTACT_USER_ID + " INTEGER  NOT NULL UNIQUE," + COLUMN_FIRST_NAME + "  VARCHAR DEFAULT NA,"
            +COLUMN_CONTACT_IMAGE_URL+"  VARCHAR DEFAULT NA,"+COLUMN_PHONE_NUMBER+"  VARCHAR DEFAULT NA ,"+COLUMN_USERNAME+"  VARCHAR DEFAULT NA);";


    //Chat history database table
    private static final String MAINHISTORYTABLE = "create table " + Mainchathistory
            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_USER_MESSAGE_ID + " VARCHAR NOT NULL UNIQUE, "
            + COLUMN_MESSAGE + "  VARCHAR DEFAULT NA, " + Title + "  VARCHAR DEFAULT NA, "
            + selectedText + "  VARCHAR DEFAULT NA)";


    /**
     * GROUPID is NOT NULL UNIQUE, so a second row for the same group fails with a constraint error
     * instead of replacing the first; GROUPNAME has no default and must be given.
     */
    private static final String GROUP = "create table " + "GROUPTABLE"

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL  UNIQUE, "+ "GROUPID" + " VARCHAR  NOT NULL UNIQUE, "
            + "GROUPNAME" + " VARCHAR NOT NULL ," + "IMAGEURL" + "  VARCHAR DEFAULT NA,"+ "CREATEDTIME" + "  VARCHAR DEFAULT NA,"+
            "LASTMESSAGE" + "  VARCHAR DEFAULT NA,"+ "GROUPTYPE" + "  VARCHAR DEFAULT NA,"+ "REQUESTID" + "  VARCHAR DEFAULT NA,"+ "CHANNELID" + "  VARCHAR DEFAULT NA);";

    /**
     * Members link to GROUPTABLE only by equal GROUPID text; with no unique pair or foreign key,
     * one USERID can be listed twice in a group, and deleting a group leaves its member rows.
     */
    private static final String GROUPMEMBER = "create table " + "GROUPMEMBERTABLE"

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL  UNIQUE, "+ "GROUPID" + " VARCHAR  NOT NULL , "
            + "USERID" + " VARCHAR NOT NULL);";


    /**
     * sendreqtoken is the only required column; every other field, message_time included, falls
     * back to 'NA'.
     */
    private static final String BOOKMARK = "create table " + BookMarktable

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_SEND_REQUEST_TOKEN + " VARCHAR NOT NULL, "
            + COLUMN_USER_MAIL + "  VARCHAR DEFAULT NA,"+ COLUMN_OPERATOR_MAIL + "  VARCHAR DEFAULT NA,"+ COLUMN_CHAT_REQUEST_STATUS + "  VARCHAR DEFAULT NA,"+ COLUMN_DEPT_ID + "  VARCHAR DEFAULT NA,"+ COLUMN_REQUEST_ID + "  VARCHAR DEFAULT NA,"+ COLUMN_CHANNEL_ID + "  VARCHAR DEFAULT NA,"+
            selectedText + "  VARCHAR DEFAULT NA,"
            +Title + "  VARCHAR DEFAULT NA,"
            + COLUMN_MESSAGE_TIME + "  VARCHAR DEFAULT NA);";


    /**
     * Same shape as Mainchathistory; user_message_id is UNIQUE, so a second row with the same
     * value is rejected.
     */
    private static final String FAVORITE = "create table " + favoritetable
            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE, " + COLUMN_USER_MESSAGE_ID + " VARCHAR NOT NULL UNIQUE, "
            + COLUMN_MESSAGE + "  VARCHAR DEFAULT NA, " + Title + "  VARCHAR DEFAULT NA, "
            + selectedText + "  VARCHAR DEFAULT NA)";




    private static final String CHANNEL = "create table " + "CHANNELTABLE"

            + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL  UNIQUE, " + "CHANNEL" + " VARCHAR DEFAULT NA);";



    // pullups history datasbase table
    private static final String PULLUPSHISTORY = "create table " + "PULLUPSHISTROYTABLE"
            + " (" + PULLUPSCOUNT + " VARCHAR DEFAULT NA,"+TIMEDURATIONS+" VARCHAR DEFAULT NA, "
            + PULLUPS_DAY + " VARCHAR DEFAULT NA, " + PULLUPS_MONTH + " VARCHAR DEFAULT NA, "
            + PULLUPS_YEAR + " VARCHAR DEFAULT NA, " + PULLUPS_WEEK + " VARCHAR DEFAULT NA ," +status+" INTEGER )";

    /**
     * The columns carry no type, so SQLite applies no affinity and keeps each value as passed,
     * e.g. a pin code given as an integer stays an integer; with no key, repeated inserts add rows
     * rather than replacing one.
     */
    private static final String USER_PROFILE = "CREATE  TABLE user_profile (user_name , mobile_no , state_name , district_name , pin_code , email , education , dob , special_category )";

    /**
     * created_on fills with the UTC time as 'YYYY-MM-DD HH:MM:SS' text when omitted; the tab
     * before INTEGER is ordinary whitespace, so id is an AUTOINCREMENT key placed last.
     */
    private static final String PEDOMETERHISTORY = "create table " + "PEDOMETERHISTORYTABLE"
            + " (" + "steps_count" + "  VARCHAR DEFAULT NA, "+"distance_travelled"+" VARCHAR DEFAULT NA, "
            + "time_duration" + " VARCHAR DEFAULT NA, " + "day" + " VARCHAR DEFAULT NA, "
            + "month" + " VARCHAR DEFAULT NA, " + "year" + " VARCHAR DEFAULT NA, " + "week" + " VARCHAR DEFAULT NA," +"created_on"+" DATETIME DEFAULT CURRENT_TIMESTAMP,"+status+" INTEGER ,id\tINTEGER PRIMARY KEY AUTOINCREMENT)";

    //test table
    private static final String ONLINE_TEST_CRITERIA = "create table " + "test_criteria"
            + " (id" + "  VARCHAR DEFAULT NA, "+"duration" +" INTEGER , "
            + "total_mark" + "  VARCHAR DEFAULT NA, " + "pass_mark" + "  VARCHAR DEFAULT NA, "
            + "category" + "  VARCHAR DEFAULT NA, " + "total_question" + "  VARCHAR DEFAULT NA, " + "name" + " VARCHAR DEFAULT NA,"+"created_on"+" DATETIME DEFAULT CURRENT_TIMESTAMP)";
    /**
     * id is a plain INTEGER column here, not a key, so rows are told apart only by rowid and
     * question_id may repeat.
     */
    private static final String ONLINE_TEST = "create table " + "test_questions"
            + " (question_id" + "  VARCHAR DEFAULT NA, question" + " VARCHAR DEFAULT NA, "
            + "answer" + " VARCHAR DEFAULT NA, " + "option_a" + " VARCHAR DEFAULT NA, "
            + "option_b" + " VARCHAR DEFAULT NA, " + "option_c" + " VARCHAR DEFAULT NA, " + "option_d" + " VARCHAR DEFAULT NA, " + "subject" + " VARCHAR DEFAULT NA,"+"created_on"+" DATETIME DEFAULT CURRENT_TIMESTAMP,"+"score INTEGER" +" ,"+"set_no INTEGER" +" ,"+"scored INTEGER" +" ,"+"id\tINTEGER)";

    /**
     * test_id is the AUTOINCREMENT key; set_no has text affinity here but is INTEGER in
     * test_questions, so the number 2 is stored as '2' in this table and as 2 there.
     */
    private static final String ONLINE_TEST_ANSWERS = "create table " + "test_answers"
            + " (id" + "  VARCHAR DEFAULT NA, ques_id" + "  VARCHAR DEFAULT NA, test_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "answer" + " VARCHAR DEFAULT NA, " + "subject" + " VARCHAR DEFAULT NA, "
            + "set_no" + " VARCHAR DEFAULT NA," + "created_on"+" DATETIME DEFAULT CURRENT_TIMESTAMP,"+"score INTEGER )";

    /**
     * With no key or uniqueness, the same set and subject can be recorded more than once.
     */
    private static final String ONLINE_DOWNLOADED_SET = "create table " + "downloaded_set"
            + " ( set_no Integer"+",downloaded Integer"+",id Integer"+",subject VARCHAR)";

    /**
     * Answer is NOT NULL with no default, so each survey row must carry one.
     */
    private static final String SCRIPT_SURVEY_QUESTIONS = "create table " + "survey_questions"

            + " ( Id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE,  " + "Question" + " VARCHAR DEFAULT NA, "
            + "Answer" + "  VARCHAR NOT NULL ," + "Option1" + "  VARCHAR DEFAULT NA,  "
            + "Option2" + " VARCHAR DEFAULT NA,  " + "Option3" + " VARCHAR DEFAULT NA,  " + "Option4" + " VARCHAR DEFAULT NA,  " + "User_Id" + " VARCHAR DEFAULT NA);";

    /**
     * Only stores the name and version; the file is opened, and onCreate or onUpgrade run, on the
     * first getWritableDatabase or getReadableDatabase call.
     */
    public SqlDbHelper(Context context) {
        // The context resolves the name in the data directory of the user the app runs as.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        dbFile = context.getDatabasePath(DATABASE_NAME);
    }

    /**
     * The helper runs this inside a transaction and records the version only after it returns, so
     * if any statement throws, creation rolls back and the next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Contacttable requires a unique email, a unique integer usrid and a phone number;
        // Mobilecontacts relaxes email and phone to 'NA' defaults but keeps usrid unique.
        db.execSQL(CHATDATABASE);
        db.execSQL(SCRIPT_CREATE_DATABASE);
        db.execSQL(SCRIPT_CREATE_DATABASE_NEW);
        db.execSQL(SCRIPT_CREATE_operator);
        db.execSQL(SCRIPT_CREATE_dept);
        db.execSQL(SCRIPT_CREATE_ongoing_chat);
        db.execSQL(MAINTABLE);
        db.execSQL(MOBICHATDATABASE);
        db.execSQL(MAINHISTORYTABLE);
        db.execSQL(GROUP);
        db.execSQL(GROUPMEMBER);
        db.execSQL(BOOKMARK);
        db.execSQL(FAVORITE);
        db.execSQL(CHANNEL);
        db.execSQL(PULLUPSHISTORY);
        db.execSQL(USER_PROFILE);
        db.execSQL(PEDOMETERHISTORY);
        // No table references another, so the order of these statements does not change the
        // resulting schema.
        db.execSQL(ONLINE_TEST);
        db.execSQL(ONLINE_TEST_ANSWERS);
        db.execSQL(ONLINE_TEST_CRITERIA);
        db.execSQL(ONLINE_DOWNLOADED_SET);
        db.execSQL(SCRIPT_SURVEY_QUESTIONS);
    }


    /**
     * oldVersion and newVersion are not read, so moving from any lower version, e.g. 2 to 3, takes
     * the same path and every row in every table is discarded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS lets the drops run on a file that lacks some of these tables.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);

        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_GROUP);

        db.execSQL("DROP TABLE IF EXISTS " + OPERATOR_CHAT);

        db.execSQL("DROP TABLE IF EXISTS " + DEPARTMENT_CHAT);

        db.execSQL("DROP TABLE IF EXISTS " + ONGOING_CHAT);
        db.execSQL("DROP TABLE IF EXISTS " + Maintablechatoperator);

        db.execSQL("DROP TABLE IF EXISTS " + Contactchat);
        db.execSQL("DROP TABLE IF EXISTS " + Mobilecontacts);
        db.execSQL("DROP TABLE IF EXISTS " + Mainchathistory);
        // These literal names must match those in the CREATE statements; a table left off this
        // list would survive, and onCreate's CREATE TABLE for it would then fail because it
        // already exists.
        db.execSQL("DROP TABLE IF EXISTS " + "GROUPTABLE");
        db.execSQL("DROP TABLE IF EXISTS " + "GROUPMEMBERTABLE");
        db.execSQL("DROP TABLE IF EXISTS " + BookMarktable);
        db.execSQL("DROP TABLE IF EXISTS " + favoritetable);
        db.execSQL("DROP TABLE IF EXISTS " + "CHANNELTABLE");
        db.execSQL("DROP TABLE IF EXISTS " + "PULLUPSHISTROYTABLE");
        db.execSQL("DROP TABLE IF EXISTS " + "user_profile");
        db.execSQL("DROP TABLE IF EXISTS " + "PEDOMETERHISTORYTABLE");
        db.execSQL("DROP TABLE IF EXISTS " + "test_questions");
        db.execSQL("DROP TABLE IF EXISTS " + "test_answers");
        db.execSQL("DROP TABLE IF EXISTS " + "test_criteria");
        db.execSQL("DROP TABLE IF EXISTS " + "downloaded_set");
        // The 22 drops mirror the 22 creates in onCreate, one for each table.
        db.execSQL("DROP TABLE IF EXISTS " + "survey_questions");
        // recreate the dropped tables
        onCreate(db);
    }
}
