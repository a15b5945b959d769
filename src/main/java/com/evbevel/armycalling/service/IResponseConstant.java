/*
 * Collects string constants: keys such as GROUPS_MESSAGE_LIST and FRIENDS_MESSAGE_LIST, single
 * HTML anchor snippets, and two long HTML texts. Every interface field is implicitly public,
 * static and final, and each value here is a compile-time constant String. A class that uses one
 * gets the value copied in when it is compiled, so a changed value reaches that class only after
 * it is recompiled. Several constants share a value, so either name leads to the same key.
 */
package com.evbevel.armycalling.service;

public interface IResponseConstant {

	/**
	 * Lower-case status; STATUS_REQUEST differs only in case, and JSON keys are case-sensitive, so
	 * the two name different fields. CREATE_GROUP_STATUS holds this same value.
	 */
	String STATUS = "status";

	String MESSAGE_FROM_AGENT = "MESSAGE_FROM_AGENT";

	String USER_ID = "USER_ID";

	String GROUP_ID = "groupid";

	String DATA = "data";

	String PROFILE_IMG = "PROFILE_IMG";

	String STATUS_REQUEST = "STATUS";

	String REQUESTID_TO_AGENT = "REQUESTID_TO_AGENT";

	String SEND_MESSAGE_TO_FRIEND_RESPONSE = "SEND_MESSAGE_TO_FRIEND_RESPONSE";

	/**
	 * Same value as RECEIVE_FRIEND_MSG, so group and friend messages share one key and the key
	 * alone cannot tell them apart.
	 */
	String RECEIVE_GROUP_MSG = "RECEIVE_MSG";

	String RECEIVE_FRIEND_MSG = "RECEIVE_MSG";

	String SEND_MESSAGE_TO_FRIEND_STATUS = "SEND_MESSAGE_TO_FRIEND_STATUS";

	/**
	 * The value holds a space before _GROUP; matching is exact, so that space is part of the key.
	 */
	String SEND_GROUP_MESSAGE = "SEND_MESSAGE_TO _GROUP";

	String SEND_AGENT_MESSAGE = "SEND_AGENT_MESSAGE";

	String CHANNELS_GROUP = "CHANNELS";

	String BOOK_MARKSTATUS = "BOOK_MARK_STATUS";

	String EMAILADDRESS = "Email";

	String BOOK_MARK = "BOOKAMRKS";

	String CONTACTS = "CONATCTS";

	String PICTURE = "picture";

	String DOB = "birthday";

	String GENDER = "gender";

	String PHONE_NUMBER = "Phone";

	String WEBSITE = "website_url";

	String WEBSITE_DESC = "WEBSITE_DESC";

	String ABOUT_DESC = "ABOUT_DESC";

	String ABOUT_EMAIL = "ABOUT_EMAIL";

	String ABOUT = "about";

	String COUNT = "counts";

	String NAME = "Name";

	String OFFLINE_MSG = "offline_msg";

	String EMAIL = "email";

	String STATUS_MSG = "status_msg";

	/**
	 * USERNAME and USER_NAME are different keys: UserName here, USER_NAME below.
	 */
	String USERNAME = "UserName";

	String USER_NAME = "USER_NAME";

	String ALISENAME = "Alisename";

	/**
	 * ACCESSTOKEN and TOKEN hold the same value; ACCESS_TOKEN further down is a separate
	 * upper-case key.
	 */
	String ACCESSTOKEN = "AccessToken";

	String TOKEN = "AccessToken";

	String DATE_BIRTH = "DATE_BIRTH";

	String FIRST_NAME = "FIRST_NAME";

	String LAST_NAME = "LAST_NAME";

	String EMAIL_ADDRESS = "EMAIL_ADDRESS";

	/**
	 * Holds the singular PHONE_NUMBER value, while the constant named PHONE_NUMBER holds Phone.
	 */
	String PHONE_NUMBERS = "PHONE_NUMBER";

	String GENDER_PROFILE = "GENDER_PROFILE";

	String FULL_IMAGE = "FULL_IMAGE";

	String WEBCODE = "Webcode";

	String REFCODE = "RefCode";

	String ACCESS_TOKEN = "ACCESS_TOKEN";

	String SEND_MESSAGE_RESPONSE = "SEND_MESSAGE_RESPONSE";

	String LASTNAME = "last_name";

	String FIRSTNAME = "First_Name";

	String DEPARTMENT_ID = "DEPARTMENT_ID";

	String CREATE_GROUP_STATUS = "status";

	String GROUP_STATUS = "GROUP_STATUS";

	String DISCONNECT_STATUS = "DISCONNECT";

	String OPERATOR_EMAIL_ = "OPERATOR_EMAIL_";

	String OPERATOR_NAME = "opname";

	String OPERATOR_ID = "opid";

	String DEPT_ID = "deptid";

	String REQUEST_ID = "requestid";

	String TOLL_IMAGE = "toll_image";

	String TOLL_NO = "toll_no";

	String IMAGE = "IMAGE";

	String P_DISTANCE = "P_distance";

	String P_TIME = "P_Time";

	String GROUP_LIST = "GROUP_LIST";

	/**
	 * ChatService looks up this same text as a literal for agent and group chat; the two are not
	 * linked, so changing the value here does not change that lookup.
	 */
	String GROUPS_MESSAGE_LIST = "GROUPS_MESSAGE_LIST";

	String MSGID = "MessageID";

	/**
	 * Matches the literal ChatService uses for one-to-one chat; as with GROUPS_MESSAGE_LIST, the
	 * literal and this constant must be kept equal by hand.
	 */
	String FRIENDS_MESSAGE_LIST = "FRIENDS_MESSAGE_LIST";

	/**
	 * HTML anchor snippets; ABOUT_US and PRIVACY_TEXT write the same anchors out inline instead of
	 * joining these constants, so editing a snippet leaves the longer texts unchanged.
	 */
	String Tripadvisor = "<a href=\"http://www.tripadvisor.com\">Tripadvisor.com</a>";
	String Hotels = "<a href=\"http://www.hotels.com\">Hotels.com</a>";
	String info = "<a href=\"mailto:info@helpora.example\">info@helpora.example</a>";
	String twitter = "<a href=\"https://twitter.com/helpora\">https://twitter.com/helpora</a>";
	String privacylink = "<a href=\"http://www.helpora.example/Legal/Privacy.html\">Helpora Inc Privacy Policy</a>";

	/**
	 * HTML with anchors, br tags and q quotes, meant for an HTML renderer; shown as plain text,
	 * the tags appear as typed. Every + joins literals only, so the whole text is still one
	 * compile-time constant. Under HTML rendering the embedded newlines collapse into whitespace,
	 * so only the br tags break lines.
	 */
	String ABOUT_US = "Helpora is a smartphone chat concierge and personal assistant available for iPhone and other smartphones."
			+ "Helpora uses your mobile network or WiFi (when available) to message with "
			+ "friends and family as well as the ability to add a Helpora Live Agent to "
			+ "the conversation to help in anyway.You can ask the Helpora Agents " 
			+ "anything you want from booking restaurant reservations,to researching the "
			+ "best travel itinerary, or simply having them send you a reminder for a future " 
			+ "task. Helpora is FREE! " + "<br>"
			+ " </br><br>**************************</br> WHY USE HELPORA:" + "<br>"
			+ "**************************</br> " + "<br>"
			+ "*NO HIDDEN FEES: Once you and your friends download the application, you can use it as much " 
			+ "as you want. Ask a million questions a day for free! Helpora uses your " 
			+ "internet connection: 3G/EDGE or WiFi when available." + "</br><br>"
			+ "*MULTIMEDIA: Send Videos, Images, and Voice Notes to your friends and " 
			+ "Helpora Agents." + "</br><br>"
			+ "*ON YOUR TIME: Ask any question or anytime and respond to agents when YOU WANT, " 
			+ "chats with Helpora Agents will not go away until you end the chat, " 
			+ "even days later!" + "</br><br>"
			+ "*GROUP CHAT: Create group conversations with friends and family." 
			+ "Add and remove Helpora Agents as you need them." + "</br><br>"
			+ "*BOOKMARKS AND HISTORY: Bookmark and organize important chats for future reference. You " 
			+ "can also search past chats and find information quickly." + "</br><br>"
			+ "*PERSONAL PROFILE: Set a profile which can contain all your important contacts so " 
			+ "Helpora can provide personal assistance like confirm appointments." + "</br><br>"
			+ "*NO INTERNATIONAL CHARGES: Just like there is no added fees to send international email, " 
			+ "there is no cost to use Helpora with friends internationally. Chat and plan " 
			+ "with friends all over the world!" + "</br><br>"
			+ "*NO PINS OR USERNAMES: Contacts can easily be added from your existing contact list in your phone." 
			+ "</br><br>"
			+ " *NO NEED TO LOGIN/OUT: With push notifications Helpora is ALWAYS ON and ALWAYS CONNECTED." 
			+ "</br><br>"
			+ "*OFFLINE MESSAGES: Even if you miss your push notification or turn off your phone, Helpora " 
			+ "will save your message offline until you retrieve them during the next application use."
			+ "</br><br>"
			+ " *AND MUCH MUCH MORE: Below are some example queries:-" 
			+ "</br><br>"
			+ " <q>Please look up the top 3 rated hotels in London on <a href=\"http://www.tripadvisor.com\">Tripadvisor.com</a> and <a href=\"http://www.hotels.com\">Hotels.com</a> and let me know if any appear on both lists?</q>"
			+ "</br><br>"
			+ "-<q>Can you call my dry cleaner and see if my dry cleaning is ready</q>" + "</br><br>"
			+ "-<q>Please email me a reminder to call my dentist tomorrow.</q>" + "</br><br>"
			+ "<q>I am looking for a Birthday gift from my father, do you have any suggestions?</q>"
			+ "</br>"
			+ "<q>-I am going to send you a picture of a barcode of a dress, can you find it for cheaper than $200 online?</q>"
			+ "</br><br>" + "**************************</br>\n\n\n" + "<br>"
			+ "We are always excited to hear from our users. If you have any feedback, " 
			+ "questions, or concerns, please email us at:" + "<br></br><br>"
			+ "<a href=\"mailto:info@helpora.example\">info@helpora.example</a></br><br></br> or follow us on Twitter:"
			+ "<br><br></br>"
			+ "<a href=\"https://twitter.com/helpora\">https://twitter.com/helpora</a>"
			+ "</br><br> @Helpora</br><br>**************************</br>";

	/**
	 * Follows the same HTML convention as ABOUT_US and ends with the privacy anchor that
	 * privacylink also holds.
	 */
	String PRIVACY_TEXT = "Application will access your phone address book to read contact "
			+ "information such as email address and phone numbers.The email address and " 
			+ "phone numbers are sent to our servers to identify which of your contact " 
			+ "is a helpora user.We do not store your address book (email, names and " 
			+ "phones) in our database." 
			+"<br>By Clicking Agree you will be able to use additional Helpora"
			+ " Services which will allow you to share information such as messages, photos,"
			+ " and videos with others within your network.</br>"
			+ "Check our privacy policy by clicking below link. " + "<br>"
			+ "<a href=\"http://www.helpora.example/Legal/Privacy.html\">" + "Helpora Inc Privacy Policy</a>" + "</br>";

	/**
	 * Key image_url, distinct from IMAGE, PICTURE and FULL_IMAGE.
	 */
	String PROFILE_IMAGE = "image_url";
	String ONLINETEST_CAT_ARR = "category";
	String TOP_FITNESS = "Fitness";
	String USER_NO_PULLUPS = "nompullup";

}
