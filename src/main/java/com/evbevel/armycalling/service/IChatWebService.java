/*
 * Declares the calls the app makes to its chat backend. Most return a ResponseInfo, a few return a
 * raw String or a JSONObject. ChatService gets an implementation from ServiceFactory and, on each
 * poll, uses three of these: the four-argument getmessagesFromAgent, getmessageFromgroup, and
 * getAllMessages with two ids. For each it checks isSuccess and then reads a message list from the
 * response data. Several names are overloaded by argument count, so callers choose the variant by
 * how many arguments they pass.
 */
package com.evbevel.armycalling.service;

import android.content.Context;

import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.info.UserSetting;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public interface IChatWebService {
	/**
	 * Returns the server reply as a plain String rather than wrapping it in a ResponseInfo.
	 */
	public String getResponseFromServer(String url, String parameters);

	public ResponseInfo validateUser(String UserID, String Password);

	public ResponseInfo logindetails(UserInfo LoginDetailsAgent);

	public ResponseInfo verifyMobileNumber(UserInfo usinfo);

	public ResponseInfo fblogindetails(UserInfo fbdetails);

	public ResponseInfo disconnectchat(MessageInfo msginfo);
	
	public String fbloginSync(String id);
	public ResponseInfo senddevicedetails(String Agentid, String deviceinfo,
			String newuser);
	
	public ResponseInfo sendrequestToAgent(MessageInfo messageinfo);

	public ResponseInfo getRallyDetails();

	public ResponseInfo getappdetails();

	public ResponseInfo sendMessageToAgent(MessageInfo messinfo,
			ByteArrayOutputStream imagestream);

	public ResponseInfo sendOffMessageToAgent(MessageInfo messinfo,
			ByteArrayOutputStream imagestream);

	public ResponseInfo getAllChannels();

	/**
	 * Declared without public, but interface methods are public anyway, so its visibility matches
	 * the rest.
	 */
	ResponseInfo UpdateScore(int score);

	public ResponseInfo subscribeChannel(String sid);

	/**
	 * Two-id variant; ChatService polls through the four-argument overload further down instead.
	 */
	public ResponseInfo getmessagesFromAgent(String channelId, String requestid);

	public ResponseInfo sendImage(String imagepath);

	public ResponseInfo sendVideo(String imagepath);

	public ResponseInfo createnewuser(UserInfo userinfo);

	public ResponseInfo forgetPassword(String emailid);

	public ResponseInfo changeuserpassword(UserInfo userinfo);

	public ResponseInfo getMessageCount(String deviceId);

	public ResponseInfo getUserSettings(UserSetting userSettings);

	public ResponseInfo updateUserSettings(UserSetting userSettings);

	public ResponseInfo resetUserSettings(UserSetting userSettings);

	public ResponseInfo getUserDetails(String contactid);

	/**
	 * Called from ChatService's timer thread with the CHANNELID, REQUESTID and TOID extras and the
	 * stored user id; its data is then read under GROUPS_MESSAGE_LIST.
	 */
	public ResponseInfo getmessagesFromAgent(String channelid, String requestid,
			String toid, String userId);
	public ResponseInfo addUsersToGroup(ArrayList<String> contactstoadd,
			String groupId);
	public ResponseInfo OnlineTestCriteria();
	public ResponseInfo getAllGroups(String userId);

	/**
	 * ChatService passes the TOID extra as the second argument, in the slot named requestId.
	 */
	public ResponseInfo getmessageFromgroup(String userId, String requestId);

	public ResponseInfo deleteUsersFromGroup(ArrayList<String> contactstoadd,
			String groupId);

	/**
	 * ChatService passes the stored user id and the TOID extra, then reads the data under
	 * FRIENDS_MESSAGE_LIST as an ArrayList of MessageInfo.
	 */
	public ResponseInfo getAllMessages(String userId, String toId);

	public ResponseInfo updateUserDetails(UserInfo userinfo);

	public ResponseInfo uploadimage(ByteArrayOutputStream stream, String url);

	public ResponseInfo addBookmark(String msgid, String chatType, String divId);

	public ResponseInfo deleteBookmark(String bookmarkId, String chatType);

	public ResponseInfo showBookmark(String divId);

	public ResponseInfo getAllMessageCount(String deviceId);

	/**
	 * One-argument overload; the two-argument form above is the one the poll uses.
	 */
	public ResponseInfo getAllMessages(String userId);

	public ResponseInfo OnlineTestService(String testid);

	/**
	 * Three-argument overload of OnlineTestService; Java picks between this and the one-argument
	 * form by argument count.
	 */
	public ResponseInfo OnlineTestService(String categoryid, String result,
			String testid);

	public ResponseInfo sendMessageToFriend(MessageInfo messinfo,
			ByteArrayOutputStream imagestream);

	public ResponseInfo sendMessageToGroup(MessageInfo messinfo,
			ByteArrayOutputStream imagestream);

	public ResponseInfo getOffMessageFromAgent(MessageInfo messageinfo);

	public ResponseInfo VDOCallService(Context context);

	public JSONObject getfacebookimage(String userAccessToken);
	
	public ResponseInfo Updateprofile(UserInfo userinfo);
	public String getTermsAndConditions();
public ResponseInfo leaderdetails();
public ResponseInfo runleaderdetails();
public String contactSync(String contacts);
public ResponseInfo sendUserFitness(UserInfo userinfo);
public ResponseInfo sendUserPedometer(MessageInfo messageinfo);
public ResponseInfo updateUserProfileImage(String url);

public ResponseInfo ResultService(String testid,String status,String Phoneno);
/**
 * Takes fourteen positional strings of the same type, so the compiler cannot catch two swapped
 * arguments; callers must keep the order exactly.
 */
public ResponseInfo submitSurvey(String s1,String s2,String s3,String s4,String s5,String s6,String s7,String s8,String s9,String s10,String s11,String s12,String s13,String s14);
}
