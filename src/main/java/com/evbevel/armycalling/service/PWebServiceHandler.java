/*
 * Implements the chat-service interface as blocking HTTP calls to a fixed set of endpoints. Each
 * public method builds a query string from its arguments and sends it through execute, which
 * expects a JSON object reply, or through executejsonarray, which expects a JSON array. It then
 * copies selected reply fields into a map set on a fresh ResponseInfo. Both helpers record
 * transport, parse and JSON failures on that ResponseInfo through the handle* methods, so callers
 * read the success flag, code and message from it instead of catching exceptions. Passwords go in
 * a URL-encoded POST body, while every other value travels in the query. No state is shared
 * between calls, because each request creates its own HttpClient, so methods can run in any order,
 * but each one blocks its calling thread until the reply arrives.
 */
package com.evbevel.armycalling.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.info.UserSetting;
import com.evbevel.armycalling.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 
 * Purpose : This class used for all the Web Service Operations
 * 
 */

public class PWebServiceHandler implements IChatWebService {
	
	/**
	 * Most endpoint constants below append a path to this root when the instance is built, so
	 * changing it moves all of them. The operator-chat constants, RECEIVE_CHAT_AGENT and
	 * DISCONNECT_CHAT are absolute and do not follow it.
	 */
	final String BASE_URL = "http://chat.example/liveyak";

	// Chat Services
	final String SEND_MESSAGE_API = BASE_URL + "/forgetpass/chat/sendmessage.php";
	final String IMAGE_UPLOAD = BASE_URL +"/image_upload.php";
	final String GROUP_SEND_MESSAGE = BASE_URL + "/forgetpass/chat/groupsendmessage.php";

	final String OPERATOR_CHAT_SEND_MESSAGES = "http://agent.example/mtg/ajax/mob_chat_submit.php";
	final String OPERATOR_CHAT_REQUEST = "http://agent.example/mtg/mob_chat_req.php";
	final String RECEIVE_FRIEND_MESSAGE_API = BASE_URL +"/forgetpass/chat/getreply.php";
	final String RECEIVE_MESSAGE_FROM_GROUP = BASE_URL +"/forgetpass/chat/getgroupreply.php";
	final String GET_ALL_GROUP = BASE_URL + "/forgetpass/chat/listgroupnew.php";
	
	final String CHANNEL_API = BASE_URL + "/forgetpass/channel.php";
	final String DELETE_GROUP = BASE_URL + "/forgetpass/chat/deletegroup.php";
	final String CREATE_GROUP = BASE_URL + "/forgetpass/chat/creategroup.php";
	final String SHOW_BOOKMARK = BASE_URL + "/show-bookmark.php";
	final String DELETE_BOOKMARK = BASE_URL + "/rm-bookmark.php";
	final String RECEIVE_CHAT_AGENT ="http://agent.example/mtg/ajax/mob_chat_chatting.php";
	final String ADD_BOOKMARK =BASE_URL + "/add_bookmark.php";
	final String DISCONNECT_CHAT = "http://agent.example/mtg/ajax/chat_actions.php";
	final String EDITPROFILE = BASE_URL + "/forgetpass/editprofile.php";
	final String PUSH_NOTIFICATION = BASE_URL + "/forgetpass/devicedetail.php";
	
	
	
	// User Activity Services
	final String FORGET_PASSWORD = BASE_URL + "/forgetpassword.php";
	final String LOGIN_API = BASE_URL + "/logincheck.php";
	final String FB_LOGIN =  BASE_URL + "/facebook_user.php";
	final String GET_COUNT = BASE_URL + "/forgetpass/chat/getFriendChatCount.php";	
	final String SIGN_UP_API = BASE_URL + "/type2reg.php";
	final String CHANGE_PASSWORD = BASE_URL + "/forgetpass/changepassword.php";
	final String ABOUT_CONCIERGIST = BASE_URL + "/forgetpass/contact.php";
	
  final String CONTACT_SYNC = BASE_URL +"/forgetpass/chat/contactsync.php";
	
  
  
	/**
	 * Only the message text passes through Uri.encode. The other values are inserted raw, and the
	 * final replace turns their remaining spaces into %20, so a value "a b" is sent as "a%20b". On
	 * success, SEND_MESSAGE_TO_FRIEND_RESPONSE holds the reply's MessageID. A reply without
	 * MessageID goes through handleJSONException and leaves no response data.
	 */
	public ResponseInfo sendMessageToFriend(MessageInfo message) {

		String URL=(SEND_MESSAGE_API
				+ "?userid=" + message.getfromid() 
				+ "&friendid=" + message.getToid() 
				+ "&message=" + Uri.encode(message.getMessage())
				+ "&type=" + message.getChatType() 
				+ "&time=" + CommonUtil.getDateTime())
				.replace(" ", "%20");
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject response = execute(URL, responseInfo);
		// execute returns null after a transport error, a non-200 status, or a body that is not a
		// JSON object. The info is then returned as execute left it, with no response data set.
		if (response == null) {
			return responseInfo;
		}
				
		Map<String, Object> responseData = new HashMap<String, Object>();
		try {
			responseData.put("SEND_MESSAGE_TO_FRIEND_RESPONSE",
					response.get("MessageID"));
			responseInfo.setResponseData(responseData);
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}

		return responseInfo;
	}

	@Override
	public ResponseInfo getAllMessages(String userid,String friendid) {
		
		String URL=(RECEIVE_FRIEND_MESSAGE_API
				+"?userid="+userid
						+"&friendid="+friendid)
				.replace(" ", "%20");
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONArray response = executejsonarray(URL, responseInfo);

		Map<String, Object> responseData = new HashMap<String, Object>();
		responseData.put("RECEIVE_MSG", response);
		responseInfo.setResponseData(responseData);
		return responseInfo;
	}

	/**
	 * On success, the MessageID is stored under the key "SEND_MESSAGE_TO _GROUP", which contains a
	 * space. Readers must use that exact string, or they get nothing back from the map.
	 */
	public ResponseInfo sendMessageToGroup(MessageInfo message) {
	
		String URL=(GROUP_SEND_MESSAGE
				+ "?userid=" + message.getfromid() 
				+ "&groupid=" + message.getToid() 
				+ "&message=" + Uri.encode(message.getMessage())
				+ "&type=" + message.getChatType() 
				+ "&time=" + CommonUtil.getDateTime())
				.replace(" ", "%20");
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject response = execute(URL, responseInfo);
		if (response == null) {
			return responseInfo;
		}
		
		Map<String, Object> responseData = new HashMap<String, Object>();
		try {
			responseData.put("SEND_MESSAGE_TO _GROUP",
					response.get("MessageID"));
			responseInfo.setResponseData(responseData);
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}
		return responseInfo;
	}
	

	@Override
	public ResponseInfo getmessageFromgroup(String userId,String groupid) {		
		String URL=( RECEIVE_MESSAGE_FROM_GROUP
				+"?userid="+userId
				+"&groupid="+groupid
				).replace(" ", "%20");
	
		ResponseInfo responseInfo = new ResponseInfo();
		JSONArray response = executejsonarray(URL, responseInfo);

		Map<String, Object> responseData = new HashMap<String, Object>();
		responseData.put("RECEIVE_MSG", response);
		responseInfo.setResponseData(responseData);

		return responseInfo;
	}
	

	@Override
	public ResponseInfo updateUserDetails(UserInfo userInfo) {
		String URL = (EDITPROFILE
				+ "?fname=" + userInfo.getFirstName()
				+ "&lname=" + userInfo.getLastName()
				+ "&phone=" + userInfo.getPhoneNumber()
				+ "&access=" + userInfo.getAccesstoken()
				+ "&birthday=" + userInfo.getDateOfBirth()
				+ "&gender=" + userInfo.getGender()
				+ "&imageurl=" + userInfo.getImageurl())
			.replace(" ", "%20");
		ResponseInfo resinfo = new ResponseInfo();
		JSONObject editresponse = execute(URL, resinfo);
		if (editresponse == null) {
			return resinfo;
		}
		Map<String ,Object> resMap = new HashMap<String, Object>();
		try {
			resMap.put("STATUS", editresponse.get("status"));
			resinfo.setResponseData(resMap);
		} catch (JSONException e) {
			handleJSONException(resinfo, e);		
		}		
		return resinfo;
	}

    @Override
	public ResponseInfo addBookmark(String token,String title,String messagedesc) {
		String URL = (ADD_BOOKMARK 
				+ "?token_id="+token
				+ "&title="+title
				+ "&msg="+messagedesc)
				.replace(" ", "%20");
	
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject responseobj = execute(URL, responseInfo); 
		if (responseobj == null) {
			return responseInfo;
		}
		Map<String, Object> responseData = new HashMap<String, Object>();
		try {
			responseData.put("BOOK_MARK_STATUS",responseobj.get("status"));
			responseInfo.setResponseData(responseData);
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}
		return responseInfo;
	}
    
    
	@Override
	public ResponseInfo disconnectchat(MessageInfo messageinfo) {

		String URL=(DISCONNECT_CHAT 
				+ "?ces="+messageinfo.getTokenid()
				+"&action=disconnect"
				+"&rname="+messageinfo.getOperatormail()
				+"&wname="+messageinfo.getUsername()
				).replace(" ", "%20");
		
	
		ResponseInfo responseInfo = new ResponseInfo();
		 execute(URL, responseInfo);

		 
		return responseInfo;
	}

	@Override
	public ResponseInfo getAllGroups(String toUserID) {		
		String URL=(GET_ALL_GROUP
				+"?userid="+toUserID).replace(" ", "%20");
	
		ResponseInfo responseInfo = new ResponseInfo();
		JSONArray response = executejsonarray(URL, responseInfo);

		Map<String, Object> responseData = new HashMap<String, Object>();
		responseData.put("GROUP_LIST", response);
		responseInfo.setResponseData(responseData);

		return responseInfo;
	}

	@Override
	public ResponseInfo getAllChannels() {
		String URL=CHANNEL_API.replace(" ", "%20");
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONArray response = executejsonarray(URL, responseInfo);

		Map<String, Object> responseData = new HashMap<String, Object>();
		responseData.put("CHANNELS", response);
		responseInfo.setResponseData(responseData);

		return responseInfo;
	}

	
	// Get the Bookmarks
	@Override
	public ResponseInfo showBookmark(String token) {
		String URL = SHOW_BOOKMARK
		 + "?token_id="+token;
	String replaceurl= URL.replace(" ", "%20");
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject response = execute(replaceurl, responseInfo);
		if (response == null) {
			return responseInfo;
		}
	
		Map<String, Object> responseData = new HashMap<String, Object>();

		try {
			String status=response.getString("status");
			if(status.equals("valid"))
			{
				JSONArray arrayvalues=response.getJSONArray("bookmarks");
				responseData.put("BOOKAMRKS",arrayvalues);
				responseInfo.setResponseData(responseData);
			}				
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}
 
		return responseInfo;
	}

	// Delete Bookmark
	@Override
	public ResponseInfo deleteBookmark(String token, String bookmarkid) {
		String URL = DELETE_BOOKMARK
				 + "?token_id="+token
				 + "&bid="+bookmarkid;
		String replaceurl= URL.replace(" ", "%20");
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject response = execute(replaceurl, responseInfo);
		if (response == null) {
			return responseInfo;
		}
	
		Map<String, Object> responseData = new HashMap<String, Object>();	
		try {
			responseData.put("BOOKAMRKS",response.get("status"));
			responseInfo.setResponseData(responseData);
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);	
		}

		return responseInfo;
	}
	

	// Device Details
	@Override
	public ResponseInfo senddevicedetails(String token, String regid,String device) {

		String URL = PUSH_NOTIFICATION 
		 + "?access="+token
		 + "&devicetoken="+regid
		 + "&devicetype="+device;		
		String replaceurl= URL.replace(" ", "%20");
		 
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject response = execute(replaceurl, responseInfo);
		if (response == null) {
			return responseInfo;
		}
	
		Map<String, Object> responseData = new HashMap<String, Object>();
		
	try {
			responseData.put("status",response.get("status"));	
			responseInfo.setResponseData(responseData);
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
	}
	
	return responseInfo;
	}


	/**
	 * Passing a null form makes the three-argument execute send a plain GET.
	 */
	private JSONObject execute(String URL, ResponseInfo responseInfo) {
		return execute(URL, null, responseInfo);
	}

	/** A GET of the URL, or with a form a POST that carries the form in its body. */
	private JSONObject execute(String URL, List<NameValuePair> form, ResponseInfo responseInfo) {
		// A new client per call means no connections or cookies carry over from one request to the
		// next.
		HttpClient mSendHttpClient = new DefaultHttpClient();
		JSONObject jsonResponse = null;
		String jsonResponseInString = null;
		// The GET is built first and replaced by a POST only when a form is given. The URL keeps
		// its query on either request, so a POST carries both query parameters and a form body.
		HttpUriRequest mSendMethod = new HttpGet(URL);
		HttpResponse httpResponse = null;
		try {
			if (form != null) {
				HttpPost post = new HttpPost(URL);
				post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
				mSendMethod = post;
			}
			// On either exception, the matching handler sets success false with a code and
			// message. httpResponse stays null, so the later steps are skipped and the method
			// returns null.
			httpResponse = mSendHttpClient.execute(mSendMethod);
	

		} catch (ClientProtocolException e1) {

			handleClientProtocolException(URL, responseInfo, e1);

			e1.printStackTrace();

		} catch (IOException e1) {
		

			handleIOException(URL, responseInfo, e1);

		}

		// Only exactly 200 counts as success. Any other status leaves responseInfo untouched, with
		// no code or message, and the method still returns null.
		if (httpResponse != null
				&& httpResponse.getStatusLine().getStatusCode() == 200) {
			// Success is set before the body is read, so a later read or JSON failure can
			// overwrite it with false; the last handler called decides the final state.
			responseInfo.setSuccess(true);
			try {
				jsonResponseInString = EntityUtils.toString(httpResponse
						.getEntity());
			} catch (ParseException e) {
				handleParseException(responseInfo, e);
			} catch (IOException e) {
				e.printStackTrace();
				handleIOException(URL, responseInfo, e);
			}
		}
		if (jsonResponseInString != null) {
			try {
				// The body must be a top-level JSON object. An array or plain text raises
				// JSONException, so the result is null with ERR_JSON_EXCEPTION.
				jsonResponse = new JSONObject(jsonResponseInString);
			} catch (JSONException e) {
				e.printStackTrace();
				handleJSONException(responseInfo, e);
			}
		}
		return jsonResponse;
	}

	/**
	 * Follows the same steps as execute but always sends a GET and requires a top-level JSON
	 * array. A 200 reply whose body is an object therefore ends as null with ERR_JSON_EXCEPTION.
	 */
	private JSONArray executejsonarray(String URL, ResponseInfo responseInfo) {

		HttpClient mSendHttpClient = new DefaultHttpClient();

		JSONArray jsonResponse = null;
		String jsonResponseInString = null;
		HttpGet mSendGetMethod = new HttpGet(URL);
		HttpResponse httpResponse = null;
		try {
			httpResponse = mSendHttpClient.execute(mSendGetMethod);
			

		} catch (ClientProtocolException e1) {

			handleClientProtocolException(URL, responseInfo, e1);

			e1.printStackTrace();

		} catch (IOException e1) {
			e1.printStackTrace();

			handleIOException(URL, responseInfo, e1);

		}

		if (httpResponse != null
				&& httpResponse.getStatusLine().getStatusCode() == 200) {
			responseInfo.setSuccess(true);
			try {
				jsonResponseInString = EntityUtils.toString(httpResponse
						.getEntity());
			} catch (ParseException e) {
				handleParseException(responseInfo, e);
			} catch (IOException e) {

				handleIOException(URL, responseInfo, e);
			}
		}
		if (jsonResponseInString != null) {
			try {
				jsonResponse = new JSONArray(jsonResponseInString);
			} catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}
		}
		return jsonResponse;
	}

	/**
	 * The exception text is appended with no separator. A message "x" gives "Error in parsing
	 * responsex".
	 */
	private void handleParseException(ResponseInfo responseInfo,
			ParseException e) {
		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_PARSE_EXCEPTION");
		responseInfo.setResponseMessage("Error in parsing response"
				+ e.getMessage());
	}

	/**
	 * The URL and the exception message are appended directly after the fixed text. The full
	 * request URL, query included, therefore ends up in the response message.
	 */
	private void handleIOException(String URL, ResponseInfo responseInfo,
			IOException e1) {
		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_IO_EXCEPTION");
		responseInfo.setResponseMessage("Server Failed to respond with valid HTTP Response"
				+ URL + e1.getMessage());

	}

	/**
	 * Like the other handlers, this sets success false, so it overrides any success recorded
	 * earlier for the same info.
	 */
	private void handleClientProtocolException(String URL,
			ResponseInfo responseInfo, ClientProtocolException e1) {
		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_PROTOCOL_EXCEPTION");
		responseInfo.setResponseMessage("Error while connecting to:" + URL
				+ e1.getMessage());

	}

	/**
	 * Callers use this both for a body that fails to parse and for an expected key missing from a
	 * parsed reply. Both cases produce the same ERR_JSON_EXCEPTION code.
	 */
	private void handleJSONException(ResponseInfo responseInfo, JSONException e) {
		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_JSON_EXCEPTION");
		responseInfo.setResponseMessage("Error in converting to JSon Object to String"
				+ e.getMessage());
	}

	public JSONObject uploadimage(Bitmap bitmap) {
		return null;
	}

	@Override
	public ResponseInfo getAllMessages(String toUserID) {
		return null;
	}

	@Override
	public ResponseInfo getAllMessageCount(String toUserID) {
		return null;
	}

	@Override
	public ResponseInfo validateUser(String userId, String encryptedPassword) {
		return null;
	}

	@Override
	public ResponseInfo getUserDetails(String userId) {
		return null;
	}

	@Override
	public ResponseInfo updateUserProfileImage(String url) {
		return null;
	}

	@Override
	public ResponseInfo sendImage(String url) {
		return null;
	}

	@Override
	public ResponseInfo sendVideo(String url) {
		return null;
	}

	@Override
	public ResponseInfo updateUserSettings(UserSetting userSetting) {
		return null;
	}

	@Override
	public ResponseInfo getUserSettings(UserSetting userSetting) {
		return null;
	}

	@Override
	public ResponseInfo resetUserSettings(UserSetting userSetting) {
		return null;
	}

	@Override
	public ResponseInfo getMessageCount(String userId) {
		String URL=(GET_COUNT
				+"?userid="+userId)
				.replace(" ", "%20");
	
		ResponseInfo responseInfo = new ResponseInfo();
		JSONArray response = executejsonarray(URL, responseInfo);

		Map<String, Object> responseData = new HashMap<String, Object>();
	
		responseData.put("counts", response);
			
		responseInfo.setResponseData(responseData);

		return responseInfo;
	}

	@Override
	public ResponseInfo forgetPassword(String EmailAddress) {
		String URL = ( FORGET_PASSWORD
                       + "?email="+EmailAddress)
                       .replace(" ", "%20");
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject jsonobj = execute(URL, responseInfo);
		if (jsonobj == null) {
			return responseInfo;
		}
		Map<String ,Object> responseData = new HashMap<String, Object>();
		try {
			responseData.put("status", jsonobj.get("status"));
			responseInfo.setResponseData(responseData);
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}
		return responseInfo;	
	}
	@Override
	public ResponseInfo logindetails(UserInfo userinformation) {
		String URL = (LOGIN_API
                       + "?&email="+userinformation.getUsername())
                      .replace(" ", "%20");
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject jsonobj = execute(URL, Arrays.<NameValuePair>asList(
				new BasicNameValuePair("password", userinformation.getPassword())), responseInfo);
		if (jsonobj == null) {
			return responseInfo;
		}
		Map<String,Object> resMap = new HashMap<String, Object>();
		try {
			resMap.put("STATUS", jsonobj.get("status"));
			resMap.put("USER_ID", jsonobj.get("userid"));
			resMap.put("USER_NAME",jsonobj.get("UserName"));
			resMap.put("ACCESS_TOKEN", jsonobj.get("AccessToken"));
			resMap.put("FIRST_NAME", jsonobj.get("First_Name"));
			resMap.put("LAST_NAME", jsonobj.get("last_name"));
			resMap.put("EMAIL_ADDRESS", jsonobj.get("Email"));	
			resMap.put("DATE_BIRTH",jsonobj.get("birthday"));
			resMap.put("GENDER_PROFILE", jsonobj.get("gender"));
			resMap.put("PHONE_NUMBER", jsonobj.get("Phone"));
			resMap.put("PROFILE_IMG", jsonobj.get("image_url"));     
			responseInfo.setResponseData(resMap);	
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}
		return responseInfo;
	}

@Override
public ResponseInfo fblogindetails(UserInfo userinfo) {
	String URL= (FB_LOGIN
			+ "?email=" + userinfo.getEmailAddress()
			+ "&birthday=" + userinfo.getDateOfBirth()
			+ "&gender=" + userinfo.getGender()
			+ "&firstname=" + userinfo.getFirstName()
			+ "&lastname=" + userinfo.getLastName()
			+ "&phone=" + userinfo.getPhoneNumber()
			+ "&facebook_id=" + userinfo.getExtId()
			+ "&img_url=" + userinfo.getImageurl())
			.replace(" ", "%20");
	ResponseInfo responseInfo = new ResponseInfo();
	JSONObject jsonObject = execute(URL, Arrays.<NameValuePair>asList(
			new BasicNameValuePair("password", userinfo.getPassword())), responseInfo);
	if (jsonObject == null) {
		return responseInfo;
	}
	Map<String, Object> responsemap = new HashMap<String, Object>();
	try {
		responsemap.put("STATUS", jsonObject.get("status").toString().trim());
		responsemap.put("AccessToken", jsonObject.get("AccessToken").toString().trim());
		
		responseInfo.setResponseData(responsemap);		

		
	} catch (JSONException e) {
		handleJSONException(responseInfo, e);			
	}						
	
	return responseInfo;
}
@Override
public JSONObject getfacebookimage(String id) {
	String URLS = ("http://graph.facebook.com/"
					+ id + "/?fields=picture")
				.replace(" ", "%20");
	ResponseInfo responseInfo = new ResponseInfo();
	return execute(URLS, responseInfo);
	
}

	@Override
	public ResponseInfo createnewuser(UserInfo userinfo) {
		String URL = (SIGN_UP_API
		          		+ "?firstname=" + userinfo.getFirstName()
		          		+ "&lastname=" + userinfo.getLastName()
		         		+ "&email=" + userinfo.getEmailAddress()
					    + "&uname=" + userinfo.getUsername()
					    + "&location=" + "NA"
					    + "&birthday=" + userinfo.getDateOfBirth()
					    + "&gender=" + userinfo.getGender()
					    + "&image_url=" + "NA")
					    .replace(" ", "%20");
		
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject jsonobj = execute(URL, Arrays.<NameValuePair>asList(
				new BasicNameValuePair("password", userinfo.getPassword())), responseInfo);
		if (jsonobj == null) {
			return responseInfo;
		}
		Map<String, Object> responsemap = new HashMap<String, Object>();				
		try {
			responsemap.put("STATUS", jsonobj.get("status"));
			responsemap.put("AccessToken", jsonobj.get("AccessToken"));
			responsemap.put("userid", jsonobj.get("userid"));
			responseInfo.setResponseData(responsemap);			
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}
		
		return responseInfo;	
	}

    @Override
	public ResponseInfo changeuserpassword(UserInfo userinfo) {
		String URL = (CHANGE_PASSWORD
						+ "?access=" + userinfo.getAccesstoken())
					  .replace(" ", "%20");
		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject jsonobj = execute(URL, Arrays.<NameValuePair>asList(
				new BasicNameValuePair("opasswd", userinfo.getOldpassword()),
				new BasicNameValuePair("cpasswd", userinfo.getNewpassword())), responseInfo);
		if (jsonobj == null) {
			return responseInfo;
		}
		Map<String, Object> responsemap = new HashMap<String, Object>();
				
		try {
			responsemap.put("STATUS", jsonobj.get("status"));
			responseInfo.setResponseData(responsemap);
			
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);	
		}
		return responseInfo;
	}
   


@Override
public ResponseInfo getappdetails() {
	 String URL = ABOUT_CONCIERGIST.replace(" ","%20");	
	 ResponseInfo responseInfo = new ResponseInfo();
	 JSONObject jsonobj = execute(URL, responseInfo);
	 if (jsonobj == null) {
	 	return responseInfo;
	 }
	 Map<String ,Object> responsemap = new HashMap<String, Object>();
	 try {
		responsemap.put("ABOUT_EMAIL",jsonobj.get("email"));
		responsemap.put("ABOUT_DESC", jsonobj.get("about")); 
		responsemap.put("WEBSITE_DESC", jsonobj.get("website_url")); 
		responseInfo.setResponseData(responsemap);
		
	} catch (JSONException e) {
		handleJSONException(responseInfo, e);		
	}
	
	return responseInfo;
	    
}
	
	@Override
	public String getResponseFromServer(String url, String jsonString) {
		return null;
	}
	@Override
	public String contactSync(String requestBody) {
				
	     HttpClient httpclient = new DefaultHttpClient();
	     HttpPost httpPost = new HttpPost(CONTACT_SYNC);
	     String json = null; 
	     try{
	    	httpPost.setHeader("Accept", "application/json");
	    	httpPost.setHeader("Content-type", "application/json");
	    	StringEntity se = new StringEntity(requestBody);
	    	httpPost.setEntity(se);	  	    	    	
	    	HttpResponse response = httpclient.execute(httpPost);
	    	if(response.getStatusLine().getStatusCode()==200)
	    	{
	    		HttpEntity entity = response.getEntity();
	            json = EntityUtils.toString(entity); 
	             	     
	    	}
	     }catch(ClientProtocolException e) {
	     } catch (IOException e) {
	     } 
	     
	
	return json;
		
	}
	// Groups

	@Override
	public ResponseInfo addUsersToGroup(ArrayList<String> userids,
			String groupid) {
		return null;
	}

	@Override
	public ResponseInfo deleteUsersFromGroup(ArrayList<String> userids,
			String groupid) {
		return null;
	}

	@Override
	public ResponseInfo sendMessageToFriend(MessageInfo message,
			ByteArrayOutputStream bos) {
		return null;
	}

	@Override
	public ResponseInfo sendMessageToGroup(MessageInfo message,
			ByteArrayOutputStream bos) {
		return null;
	}

	@Override
	public ResponseInfo sendMessageToAgent(MessageInfo message,
			ByteArrayOutputStream bos) {
		return null;
	}

	@Override
	public ResponseInfo uploadimage(ByteArrayOutputStream bos, String userId) {
		return null;
	}

	@Override
	public ResponseInfo sendrequestToAgent(MessageInfo message) {

		
		String URL=(OPERATOR_CHAT_REQUEST 
				+ "?ces=" + message.getTokenid() 
				+ "&vname=" + message.getUsername() 
				+ "&vquestion=" + Uri.encode(message.getMessage()))
				.replace(" ", "%20");
		
		ResponseInfo  responseInfo = new ResponseInfo();
		JSONObject response = execute(URL, responseInfo);
		if (response == null) {
			return responseInfo;
		}
				
		Map<String, Object> responseData = new HashMap<String, Object>();
		try {
			
			responseData.put("STATUS",response.get("status").toString() );
						
			if(response.get("status").toString().equals("1"))
			{
				responseData.put("REQUESTID_TO_AGENT",response.get("requestid").toString() );			
				responseData.put("DEPARTMENT_ID",response.get("deptid").toString() );
				responseData.put("opname",response.get("opid").toString() );					
			}	
			
			responseInfo.setResponseData(responseData);
				
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}

		return responseInfo;
	}



	@Override
	public ResponseInfo getmessagesFromAgent(String channelid, String reqId) {
		return null;
	}

	@Override
	public ResponseInfo getmessagesFromAgent(String channelid, String reqId,
			String groupId, String userId) {
		return null;
	}

	@Override
	public ResponseInfo subscribeChannel(String channelId) {
		return null;
	}

	@Override
	public ResponseInfo verifyMobileNumber(UserInfo userInfo) {
		return null;
	}

	/**
	 * Only the message text is Uri-encoded; the other values go in raw apart from the space
	 * replacement. The reply's status is stored under SEND_AGENT_MESSAGE.
	 */
	public ResponseInfo sendMessageToAgent(MessageInfo message) {

		String URL=(OPERATOR_CHAT_SEND_MESSAGES 
				+ "?ces=" + message.getTokenid() 
				+ "&text=" + Uri.encode(message.getMessage())	
				+ "&requestid=" +message.getrequestid() 
				+ "&wname=" + message.getUsername()
				+ "&rname=" + message.getOperatormail() 
				+ "&deptid=" + message.getdeptid())
				.replace(" ", "%20");
		
		ResponseInfo  responseInfo = new ResponseInfo();
		JSONObject response = execute(URL, responseInfo);
		if (response == null) {
			return responseInfo;
		}
				
		Map<String, Object> responseData = new HashMap<String, Object>();
		try {
			responseData.put("SEND_AGENT_MESSAGE",
					response.get("status"));
			responseInfo.setResponseData(responseData);
		} catch (JSONException e) {
			handleJSONException(responseInfo, e);
		}

		return responseInfo;
	}

	
	
	/**
	 * chatting, c_chatting and status are always sent as 1. The whole reply object is stored under
	 * MESSAGE_FROM_AGENT without a null check, so that key maps to null after any failure.
	 */
	public ResponseInfo getmessagesFromAgent(String token, String username,
			String operatorname, String departmentid, String messageid) {

		String URL=(RECEIVE_CHAT_AGENT 
				+ "?ces=" + token
				+ "&wname="+ username 
				+ "&rname=" + operatorname 
				+ "&chatting=1" 
				+ "&c_chatting=1" 
				+ "&status=1" 	
				+ "&deptid=" + departmentid
				+ "&messageid=" + messageid)
				.replace(" ", "%20");
		
		ResponseInfo  responseInfo = new ResponseInfo();
		JSONObject response = execute(URL, responseInfo);
				
		Map<String, Object> responseData = new HashMap<String, Object>();
		
		responseData.put("MESSAGE_FROM_AGENT", response);		
		responseInfo.setResponseData(responseData);		
		return responseInfo;
	}

	@Override
	public ResponseInfo sendOffMessageToAgent(MessageInfo message,
			ByteArrayOutputStream bos) {
		return null;
	}

	@Override
	public ResponseInfo getOffMessageFromAgent(MessageInfo message) {
		return null;
	}

	@Override
	public ResponseInfo sendUserFitness(UserInfo userInfo) {
		return null;
	}

	@Override
	public String fbloginSync(String jarray) {
		return null;
	}

	@Override
	public ResponseInfo leaderdetails() {
		return null;
	}

	@Override
	public ResponseInfo Updateprofile(UserInfo userinformation) {
		return null;
	}

	@Override
	public ResponseInfo sendUserPedometer(MessageInfo userInfo) {
		return null;
	}

	@Override
	public ResponseInfo runleaderdetails() {
		return null;
	}

	@Override
	public ResponseInfo OnlineTestService(String subject) {
		return null;
	}

	@Override
	public ResponseInfo OnlineTestCriteria() {
		return null;
	}

	@Override
	public ResponseInfo OnlineTestService(String subject,String id,String limit) {
		return null;
	}

	@Override
	public ResponseInfo UpdateScore(int score) {
		return null;
	}

	@Override
	public ResponseInfo ResultService(String rallyplace, String date,
			String rollno) {
		return null;
	}

	@Override
	public ResponseInfo VDOCallService(Context ctx) {
		return null;
	}

	@Override
	public ResponseInfo getRallyDetails() {
		return null;
	}

	@Override
	public ResponseInfo submitSurvey(String ans1, String ans2, String ans3,
			String ans4, String ans5, String ans6, String ans7, String ans8,
			String ans9, String ans10, String ans11, String ans12, String ans13,
			String ans14) {
		return null;
	}
	
	@Override
	public String getTermsAndConditions() {
		return null;
	}

}
