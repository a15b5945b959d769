/*
 * Implements the chat, registration, fitness and online-test calls of IChatWebService as blocking
 * HTTP requests, turning each JSON reply into a ResponseInfo whose success flag, response code and
 * response-data map callers read. Most public methods build a URL with Uri.Builder from SCHEME,
 * BASE_URL, the fixed service path and an endpoint name, add the stored access token and their
 * arguments as query parameters, and pass it to one of the execute helpers. Those helpers run the
 * request, parse the body and record any failure in the ResponseInfo. The static scheme, host,
 * terms URL and default channel and department ids are shared by every instance and are
 * overwritten once, when the class loads, from a remote configuration reply. Fetched chat messages
 * become MessageInfo objects, video attachments are downloaded to external storage, and every
 * message is written through MessageDao using the handler given to the constructor.
 */
package com.evbevel.armycalling.service;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.evbevel.armycalling.DataStorage;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.info.UserSetting;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

/**
 * Every call creates its own DefaultHttpClient and blocks the calling thread until the server
 * answers or the request fails. Apart from the token, the SQL handler and the last-result fields,
 * instances keep no state between calls.
 */
public class NWebServiceHandler implements IChatWebService {

	private static final String PATH_CONC_SERVICE = "EvbevelService.svc";

	final String PATH_SERVICE = "service";
	final String PATH_GETONLINEEXAM = "Getquestions";
	/**
	 * Endpoint names, appended as the last path segment after the fixed service path.
	 */
	private static final String VERIFY_STATUS = "isCallVerified";
	private static final String UPDATE_PROFILE = "UpdateProfile";
	private static final String ARMY_REGISTER = "ArmyRegister";
	private static final String GEN_ACCESS_TOKEN = null;
	private static final String CHANGE_PASSWORD = "ChangePassword";

	private static final String LOGIN = "Login";
	private static final String EDIT_PROFILE = "EditProfile";
	private static final String CONTACT_SYNC = "ContactSync";

	private static final String GETALLGROUPS = "ListGroup";
	private static final String ADDGROUP = "AddGroup";
	private static final String ADD_MEMBER_TO_GROUP = "Addmembertogroup";
	private static final String DELETE_MEMBER_FROM_GROUP = "Deletememberfromgroup";
	private static final String GROUP_ID = "GroupID";

	final String PATH_GETCRITERIA = "Getcriterias";
	final String PATH_SEND_MSG = "Send";
	final String PATH_SENDOFF_MSG = "sendoff";
	final String PATH_GETOFF_MSG = "getOff";
	final String PATH_USERFITNESS = "UserFitness";
	final String PATH_TOPFITNESSUSER = "TopFitnessUser";
	final String PATH_ADDPEDOMETER = "Addpedometer";
	final String PATH_GETPEDOMETER = "Getpedometer";
	final String PEDOMETER_DISTANCE = "pdistance";

	/**
	 * Query-parameter keys. Values are added with Uri.Builder.appendQueryParameter, which
	 * percent-encodes them, so these constants stay in raw form.
	 */
	final String PARAM_ACCESS_TOKEN = "accesstoken";
	final String PARAM_ONLINETEST_CAT = "category";
	final String PARAM_FROM_ID = "fromid";
	final String PARAM_TO_ID = "toid";
	final String PARAM_GROUP_ID = "groupid";
	final String PARAM_CHAT_GROUP_ID = "cgroupid";
	final String PARAM_TO_EMAIL = "toemail";
	final String PARAM_CHANNEL_ID = "cid";
	final String PARAM_DEPT_ID = "did";
	final String PARAM_MESSAGE = "message";
	final String PARAM_MESSAGE_TYPE = "mtype";
	final String PARAM_MESSAGE_TIME = "mtime";
	/**
	 * Key for the time value sent by getOffMessage; the value is messageInfo.getCreatedAt() passed
	 * through unchanged.
	 */
	final String OFFMSG_TIME = "time";
	/**
	 * Keys for the pull-up count and alias name sent by sendUserFitness.
	 */
	final String PARAM_NO_PULLUPS = "numpullup";
	final String PARAM_USERNAME_PULLUPS = "aliasname";

	final String PARAM_REQUEST_ID = "reqid";
	final String PARAM_USER_ID = "uid";
	final String PARAM_FIRST_NAME = "fname";
	final String PARAM_LAST_NAME = "lname";
	final String PARAM_EMAIL_ADDRESS = "email";
	final String PARAM_PHONE_NUMBER = "pnumber";
	final String PARAM_SOURCE = "source";
	final String PARAM_EDUCATION = "Education";
	final String PARAM_GENDER = "gender";
	final String PARAM_DOB = "dob";
	final String PARAM_NAME = "name";
	final String PARAM_STATE = "State";
	final String PARAM_DISTRICT = "District";
	final String PARAM_PINCODE = "PINCode";
	final String PARAM_SPECIAL_CATEGORY = "SpecialCategory";
	final String PARAM_PROFILE_IMAGE = "imgurl";
	/**
	 * Key for the external account id that externalLogin sends together with source "fb".
	 */
	final String THIRDPARTY_ID = "extid";
	final String PARAM_DEVICE_TOKEN = "devicetoken";
	final String PARAM_DEVICE_ID = "deviceid";
	final String PARAM_DEVICE_TYPE = "devicetype";
	final String PARAM_GROUP_NAME = "groupName";

	private static final String GET_CHANNELS = "GetChannels";
	private static final String SUBSCRIBE_CHANNEL = "binduser";
	private static final String REGISTER = "Register";
	private static final String UPLOAD_ANDROID = "UploadAndroid";
	private static final String REQUEST = "Request";
	private static final String PATH_GET_MESSAGE = "Get";

	private static final String PATH_DISCONNECT = "Disconnect";
	private static final String PARAM_USER_EMAIL = "email";
	private static final String PARAM_USER = "user";
	private static final String PARAM_PASSWORD = "password";
	private static final String PARAM_MESSAGE_DATE = "date";
	private static final String PARAM_MEMBER_ID = "memberid";
	private static final String PARAM_REQ_ID = "reqid";

	final String PARAM_USER_IDS = "userids";
	private static final String PARAM_GROUP_MEMBERS = "memberid";

	/**
	 * Form-field names for the change-password POST. Both passwords travel in the form body, not
	 * in the query string.
	 */
	final String PARAM_OLD_PASSWORD = "olp";
	final String PARAM_NEW_PASSWORD = "np";

	/**
	 * Local storage helper; VDOCallService reads the user id from it to build the session URL.
	 */
	DataStorage mDataStorage = new DataStorage();

	/**
	 * Host part of every service URL, with no scheme or path, because Uri.Builder.authority takes
	 * only the authority. The static initializer replaces it when the configuration fetch
	 * succeeds.
	 */
	private static String BASE_URL = "http://chat.service.example";

	/**
	 * Default channel id returned by getDefaultChannelID; replaced by the configuration reply's
	 * channelID field.
	 */
	private static String DEFAULT_CHANNEL_ID = "45f1e9d3a14243bdab0304c3b5d972e4";

	/**
	 * Default department id returned by getDefaultDeptID; replaced by the configuration reply's
	 * deptID field.
	 */
	private static String DEFAULT_DEPT_ID = "1";
	
	/**
	 * Token sent as accesstoken by most requests. It stays null with the no-argument constructor
	 * until setAccessToken runs.
	 */
	private String accessToken = null;

	/**
	 * Database handle passed to each MessageDao created while storing fetched messages.
	 */
	private SqlHandler sqlHandler = null;

	String text1 = "";

	/**
	 * Holds the file of the most recently downloaded chat video; each video entry in
	 * processGetMessageResponse overwrites it.
	 */
	File videofile;

	/**
	 * Leaves the token and SQL handler null. It fits calls that read neither of them, or use after
	 * setAccessToken.
	 */
	public NWebServiceHandler() {

	}

	/**
	 * The token is used for URL building. The handler is used for storing messages fetched through
	 * the getMessages family.
	 */
	public NWebServiceHandler(SqlHandler sqlHandler, String token) {

		accessToken = token;
		this.sqlHandler = sqlHandler;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * URL scheme shared by every request built here, including those to fixed hosts; replaced by
	 * the scheme of the configured base URL.
	 */
	static String SCHEME = "http";

	/**
	 * Terms page URL returned by getTermsUrl and getTermsAndConditions; replaced by the
	 * configuration's termsurl.
	 */
	private static String TERMS_URL = "http://config.example/baseurl/app/terms.html";

	static {
		// Runs once, when the class is first loaded and before any instance exists. Loading the
		// class therefore performs a blocking network request, and every later URL uses whatever
		// configuration that request left behind.
		getDefaultApplicationParameters();
	}

	/**
	 * Direct chat: the recipient goes out as toid and no agent fields are added; with media bytes
	 * the upload path is used instead.
	 */
	@Override
	public ResponseInfo sendMessageToFriend(MessageInfo messageInfo, ByteArrayOutputStream baos) {

		return sendMessage(messageInfo, false, false, baos);

	}

	/**
	 * Posts an empty request to the configuration URL, reads the body line by line and parses it
	 * as one JSON object. The fields are assigned in order, so a missing key stops the sequence. A
	 * missing baseurl changes nothing, while a missing channelID keeps the new host, scheme and
	 * terms URL but the old channel and department ids. Any failure, including no network or a
	 * non-JSON body, leaves the remaining defaults in place.
	 */
	public static void getDefaultApplicationParameters() {

		try {

			String urls = "http://config.example/app/config.php";

			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(urls);

			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();

			// Each line gets a newline appended; JSONObject treats it as whitespace, so the
			// rebuilt text parses the same as the original body.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);

			StringBuilder sb = new StringBuilder();

			String line = null;

			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");

			}

			is.close();

			String result = sb.toString();

			JSONObject updateobject = new JSONObject(result);

			String baseURL = updateobject.getString("baseurl");

			TERMS_URL = updateobject.getString("termsurl");

			if (baseURL != null) {

				SCHEME = baseURL.substring(0, baseURL.indexOf(":"));

				baseURL = baseURL.replaceAll(SCHEME + "://", "").replaceAll("/service", "");

			}

			BASE_URL = baseURL;

			DEFAULT_CHANNEL_ID = updateobject.getString("channelID");

			DEFAULT_DEPT_ID = updateobject.getString("deptID");

			System.out.println("Base Url -> " + BASE_URL);

		} catch (Exception e)
		{

			// Silently handle Exceptions

		}
	}

	public String getTermsUrl() {

		return TERMS_URL;

	}

	/**
	 * Shared by the friend, group and agent send paths. Without media it performs a GET on the
	 * Send URL and returns the server's MessageID. With media bytes it hands the URL, the bytes
	 * and the media type to uploadFile and returns that result unchanged.
	 */
	private ResponseInfo sendMessage(MessageInfo messageInfo, boolean isGroupChat, boolean isChatWithAgent, ByteArrayOutputStream baos) {

		String paramToID = PARAM_TO_ID;

		// Media code sent as mtype: chat type "Image" gives 1, "Video" gives 2, and any other or
		// null type gives 0. The constant-first equals calls keep a null chat type from throwing.
		int mType = 0;

		if ("Image".equals(messageInfo.getChatType())) {

			mType = 1;

		} else if ("Video".equals(messageInfo.getChatType())) {

			mType = 2;

		}

		// Group messages carry the recipient under cgroupid instead of toid; the value still comes
		// from messageInfo.getToid().
		if (isGroupChat) {

			paramToID = PARAM_CHAT_GROUP_ID;

		}

		ResponseInfo responseInfo = null;

		Uri.Builder builder = new Uri.Builder();

		// Sender id goes out as userid. The message text is percent-encoded by the builder, so any
		// characters are allowed.
		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_SEND_MSG)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(paramToID, messageInfo.getToid())
				.appendQueryParameter(PARAM_MESSAGE, messageInfo.getMessage()).appendQueryParameter(PARAM_MESSAGE_TYPE, "" + mType)
				.appendQueryParameter("userid", messageInfo.getfromid());

		// Agent chats add request, department and channel ids and repeat the recipient id under
		// cgroupid, next to the toid already present.
		if (isChatWithAgent) {

			builder.appendQueryParameter(PARAM_REQUEST_ID, messageInfo.getrequestid()).appendQueryParameter(PARAM_DEPT_ID, messageInfo.getdeptid())
					.appendQueryParameter(PARAM_CHANNEL_ID, messageInfo.getChannelid()).appendQueryParameter(PARAM_CHAT_GROUP_ID, messageInfo.getToid());
		}

		System.out.println("URL Send Message -> " + builder.toString());

		if (baos == null) {

			responseInfo = new ResponseInfo();

			// On any transport or HTTP failure execute returns null and has already marked
			// responseInfo failed, so it is returned as is.
			JSONObject jsonObjResp = execute(builder.build().toString(), responseInfo);

			if (jsonObjResp == null) {
				return responseInfo;
			}

			Map<String, Object> responseData = new HashMap<String, Object>();

			try {

				// MessageID is required. If it is absent, the JSONException marks the response
				// failed and no data map is attached.
				responseData.put("SEND_MESSAGE_RESPONSE", jsonObjResp.getString("MessageID"));

				responseInfo.setResponseData(responseData);

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);

			}

		}

		else {

			responseInfo = uploadFile(builder.build().toString(), baos, mType);

		}

		return responseInfo;

	}

	/**
	 * Object request with status checking on and no form, which makes it a GET.
	 */
	private JSONObject execute(String urlString, ResponseInfo responseInfo) {

		return execute(urlString, responseInfo, true);

	}

	/**
	 * Object request with status checking selectable; the null form keeps it a GET.
	 */
	private JSONObject execute(String urlString, ResponseInfo responseInfo, boolean validateResponseCode) {

		return execute(urlString, responseInfo, validateResponseCode, null);

	}

	/** A GET of the URL, or with a form a POST that carries the form in its body. */
	private JSONObject execute(String urlString, ResponseInfo responseInfo, boolean validateResponseCode, List<NameValuePair> form) {
		// Outcome rules: only HTTP 200 sets success and reads the body. A non-200 status, a thrown
		// exception or an unreadable body leaves the body string null. That ends with success
		// false and code "10", which replaces the code set by the exception handlers but keeps
		// their message. A body that parses becomes the return value, and with
		// validateResponseCode its status value becomes the response code.
		HttpClient mSendHttpClient = new DefaultHttpClient();
		JSONObject jsonResponse = null;
		String jsonResponseInString = null;
		// Starts as a GET and is replaced by a POST only when a form is given; either way the same
		// URL, query string included, is requested.
		HttpUriRequest mSendMethod = new HttpGet(urlString);
		HttpResponse httpResponse = null;
		try {
			if (form != null) {
				HttpPost post = new HttpPost(urlString);
				// Form fields are URL-encoded as UTF-8 into the body. The constructor can throw
				// UnsupportedEncodingException, an IOException handled below.
				post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
				mSendMethod = post;
			}
			httpResponse = mSendHttpClient.execute(mSendMethod);

		} catch (ClientProtocolException e1) {

			handleClientProtocolException(urlString, responseInfo, e1);
			e1.printStackTrace();
		} catch (IOException e1) {

			handleIOException(urlString, responseInfo, e1);
		} catch (Exception e) {
			// any other failure leaves the response empty
		}
		if (httpResponse != null) {
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				responseInfo.setSuccess(true);

				try {

					jsonResponseInString = EntityUtils.toString(httpResponse.getEntity());

				} catch (ParseException e) {

					handleParseException(responseInfo, e);
				} catch (IOException e) {

					e.printStackTrace();
					handleIOException(urlString, responseInfo, e);
				}
			}

		}
		if (jsonResponseInString != null) {

			try {

				jsonResponse = new JSONObject(jsonResponseInString);
				if (jsonResponse != null && validateResponseCode) {

					// A reply without a status key throws here after jsonResponse is already
					// assigned. The object is still returned while handleJSONException marks
					// responseInfo failed, so callers that test only for null treat the reply as
					// usable.
					String status = jsonResponse.get("status").toString();
					responseInfo.setResponseCode(status);
					responseInfo.setSuccess(true);
				}

			}

			catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}

		}

		else {
			// Reached for non-200 replies and for every transport failure; "10" is the same
			// generic failure code the public methods set when they get no object.
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");
		}

		return jsonResponse;
	}

	/**
	 * Array request with status checking on.
	 */
	private JSONArray executeArray(String urlString, ResponseInfo responseInfo) {

		return executeArray(urlString, responseInfo, true);

	}

	/**
	 * Same flow as the object execute, but GET only and parsing the body as a JSON array. It has
	 * no catch-all, so a runtime exception from the client reaches the caller.
	 */
	private JSONArray executeArray(String urlString, ResponseInfo responseInfo, boolean validateResponseCode) {

		HttpClient mSendHttpClient = new DefaultHttpClient();
		JSONArray jsonResponse = null;
		String jsonResponseInString = null;
		HttpGet mSendGetMethod = new HttpGet(urlString);
		HttpResponse httpResponse = null;
		try {
			httpResponse = mSendHttpClient.execute(mSendGetMethod);

		} catch (ClientProtocolException e1) {

			handleClientProtocolException(urlString, responseInfo, e1);
			e1.printStackTrace();
		} catch (IOException e1) {

			handleIOException(urlString, responseInfo, e1);
		}
		if (httpResponse != null) {
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				responseInfo.setSuccess(true);
				try {

					jsonResponseInString = EntityUtils.toString(httpResponse.getEntity());

				} catch (ParseException e) {

					handleParseException(responseInfo, e);
				} catch (IOException e) {

					e.printStackTrace();
					handleIOException(urlString, responseInfo, e);
				}

			}

		}
		if (jsonResponseInString != null) {

			try {
				jsonResponse = new JSONArray(jsonResponseInString);
				if (jsonResponse != null && validateResponseCode) {

					// With validation, the first element serialized as JSON text becomes the
					// response code; for example, [{"status":"1"}] yields the code {"status":"1"}.
					// An empty array throws here: the array is still returned, but responseInfo is
					// marked failed.
					String status = jsonResponse.getJSONObject(0).toString();
					responseInfo.setResponseCode(status);
					responseInfo.setSuccess(true);
				}
			} catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}
		}

		else {

			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");
		}
		return jsonResponse;
	}

	/**
	 * Group send: the recipient id goes out under cgroupid.
	 */
	@Override
	public ResponseInfo sendMessageToGroup(MessageInfo messageInfo, ByteArrayOutputStream baos) {
		return sendMessage(messageInfo, true, false, baos);
	}

	/**
	 * Agent send: request, department and channel ids are added to the Send URL.
	 */
	@Override
	public ResponseInfo sendMessageToAgent(MessageInfo messageInfo, ByteArrayOutputStream baos) {

		return sendMessage(messageInfo, false, true, baos);
	}

	/**
	 * Sends through the offline endpoint, where only the token and message text go into the URL.
	 */
	@Override
	public ResponseInfo sendOffMessageToAgent(MessageInfo messageInfo, ByteArrayOutputStream baos) {
		return sendMessageOff(messageInfo, false, true, baos);
	}

	@Override
	public ResponseInfo getOffMessageFromAgent(MessageInfo messageInfo) {

		return getOffMessage(messageInfo);
	}

	/**
	 * Queries the offline-message endpoint with the time from messageInfo.getCreatedAt() and
	 * returns the whole reply object under offline_msg. Only a null reply counts as failure here,
	 * so an object whose status was missing is still attached.
	 */
	private ResponseInfo getOffMessage(MessageInfo messageInfo) {
		Map<String, Object> responseData = new HashMap<String, Object>();

		ResponseInfo responseInfo = null;
		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_GETOFF_MSG)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(OFFMSG_TIME, messageInfo.getCreatedAt());

		Log.d("Send Message URL", builder.build().toString());

		responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response == null) {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");

		} else {
			responseData.put("offline_msg", response);
			responseInfo.setResponseData(responseData);
		}
		return responseInfo;
	}

	private void appendQueryParameter(String string, String string2) {

	}

	/**
	 * Builds the sendoff URL with only the token and message text. Without media, the reply's
	 * status_msg text is returned under SEND_MESSAGE_RESPONSE; with media bytes, the URL, the
	 * bytes and the computed mType go to uploadFile.
	 */
	private ResponseInfo sendMessageOff(MessageInfo messageInfo, boolean isGroupChat, boolean isChatWithAgent, ByteArrayOutputStream baos) {

		int mType = 0;

		if ("Image".equals(messageInfo.getChatType())) {

			mType = 1;

		} else if ("Video".equals(messageInfo.getChatType())) {

			mType = 2;

		}

		ResponseInfo responseInfo = null;

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_SENDOFF_MSG)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_MESSAGE, messageInfo.getMessage());

		if (baos == null) {

			Log.d("Send Message URL", builder.build().toString());

			responseInfo = new ResponseInfo();

			JSONObject jsonObjResp = execute(builder.build().toString(), responseInfo);

			if (jsonObjResp == null) {
				return responseInfo;
			}

			Map<String, Object> responseData = new HashMap<String, Object>();

			try {

				// status_msg is required. Without it the response is marked failed and no data map
				// is attached.
				responseData.put("SEND_MESSAGE_RESPONSE", jsonObjResp.getString("status_msg"));

				Log.d("", responseData.toString());

				responseInfo.setResponseData(responseData);

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);

			}

		}

		else {

			responseInfo = uploadFile(builder.build().toString(), baos, mType);

		}

		return responseInfo;

	}

	@Override
	public ResponseInfo getAllMessages(String toUserId) {

		return null;
	}

	@Override
	public ResponseInfo getAllMessageCount(String toUserId) {

		return null;
	}

	/**
	 * Returns the whole reply object under CHANNELS. When execute returns null, the ResponseInfo
	 * carries only its failure flag and code and no data map.
	 */
	@Override
	public ResponseInfo getAllChannels() {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(GET_CHANNELS)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken);

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {

			Map<String, Object> responseData = new HashMap<String, Object>();

			responseData.put("CHANNELS", response);

			responseInfo.setResponseData(responseData);

		}

		return responseInfo;
	}

	/**
	 * Binds the current user to the channel and copies the reply's status into the response code,
	 * which execute has already done. A missing status was already marked failed there; here it
	 * only prints a stack trace.
	 */
	@Override
	public ResponseInfo subscribeChannel(String channelId) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(SUBSCRIBE_CHANNEL)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_CHANNEL_ID, channelId);

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject object = execute(builder.build().toString(), responseInfo);

		if (object == null) {
			return responseInfo;
		}

		try {
			responseInfo.setResponseCode(object.getString("status"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return responseInfo;
	}

	@Override
	public ResponseInfo validateUser(String userName, String password) {

		return null;
	}

	@Override
	public ResponseInfo getUserDetails(String userId) {

		return null;
	}

	/**
	 * Sends the editable profile fields as query parameters to EditProfile. Only the flag and code
	 * set by execute come back, with no response data.
	 */
	@Override
	public ResponseInfo updateUserDetails(UserInfo userInfo) {

		Uri.Builder builder = new Uri.Builder();
		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(EDIT_PROFILE)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_GENDER, userInfo.getGender())
				.appendQueryParameter(PARAM_FIRST_NAME, userInfo.getFirstName()).appendQueryParameter(PARAM_LAST_NAME, userInfo.getLastName())
				.appendQueryParameter(PARAM_PHONE_NUMBER, userInfo.getPhoneNumber()).appendQueryParameter(PARAM_DOB, userInfo.getDateOfBirth())
				.appendQueryParameter("imgurl", userInfo.getImageurl());

		ResponseInfo resinfo = new ResponseInfo();

		execute(builder.build().toString(), resinfo);

		return resinfo;
	}

	@Override
	public ResponseInfo updateUserProfileImage(String imageUrl) {

		return null;
	}

	@Override
	public ResponseInfo sendImage(String encodedImage) {

		return null;
	}

	@Override
	public ResponseInfo sendVideo(String encodedVideo) {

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

	/**
	 * Fetches every message for the token, with no sender filter, through getMessages, which also
	 * stores them. toUserId only becomes the USERID stamped on each stored message.
	 */
	@Override
	public ResponseInfo getMessageCount(String toUserId) {

		return getMessages(toUserId, null, null, false, false);
	}

	private ResponseInfo uploadFile(String urlString, ByteArrayOutputStream baos, int uploadType) {

		return null;

	}

	@Override
	public ResponseInfo uploadimage(ByteArrayOutputStream baos, String userId) {
		return null;
	}

	/**
	 * Opens an agent request with channel, department, message, request id and location. The
	 * reply's requestid is always stored under REQUESTID_TO_AGENT, as an empty string if absent.
	 * Department id, operator name and email are added only when status is "1". The request id
	 * must be non-null, since toString is called on it for logging before the URL is built.
	 */
	@Override
	public ResponseInfo sendrequestToAgent(MessageInfo messageInfo) {

		Log.i("Reqid", messageInfo.getrequestid().toString());

		ResponseInfo responseInfo = null;

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(REQUEST)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_CHANNEL_ID, messageInfo.getChannelid())
				.appendQueryParameter(PARAM_DEPT_ID, messageInfo.getdeptid()).appendQueryParameter(PARAM_MESSAGE, messageInfo.getMessage())
				.appendQueryParameter(PARAM_REQUEST_ID, messageInfo.getrequestid())
				.appendQueryParameter("latitude", messageInfo.getLatitude())
				.appendQueryParameter("longitude", messageInfo.getLongitude());

		responseInfo = new ResponseInfo();
		Log.d("sendrequest", builder.build().toString());

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {

			Map<String, Object> responseData = new HashMap<String, Object>();

			responseData.put("REQUESTID_TO_AGENT", response.optString("requestid"));

			try {

				if (response.get("status").toString().equals("1")) {

					responseData.put("REQUESTID_TO_AGENT", response.optString("requestid"));

					// deptid is required when status is "1". If it is missing, the JSONException
					// marks failure and the partly filled map is never attached.
					responseData.put("DEPARTMENT_ID", response.getString("deptid"));

					responseData.put("opname", response.optString("name"));

					responseData.put("OPERATOR_EMAIL_", response.optString("email"));

				}

				responseInfo.setResponseData(responseData);

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);

			}

		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");

		}

		return responseInfo;

	}

	@Override
	public ResponseInfo showBookmark(String accesstoken) {
		return null;
	}

	@Override
	public ResponseInfo deleteBookmark(String accesstoken, String messageid) {
		return null;
	}

	@Override
	public ResponseInfo getAllMessages(String toUserId, String fromId) {
		return getMessages(toUserId, fromId, null, false, false);
	}

	@Override
	public ResponseInfo addBookmark(String accesstoken, String bookid, String message) {
		return null;
	}

	/**
	 * Any parsed reply counts as success with code "1", overriding a failure execute may have
	 * recorded for a missing status; only a null reply gives code "10".
	 */
	@Override
	public ResponseInfo disconnectchat(MessageInfo messageInfo) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_DISCONNECT)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_CHANNEL_ID, messageInfo.getChannelid())
				.appendQueryParameter(PARAM_REQUEST_ID, messageInfo.getrequestid());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject resobject = execute(builder.build().toString(), responseInfo);

		if (resobject != null) {
			responseInfo.setSuccess(true);
			responseInfo.setResponseCode("1");
		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");
		}

		return responseInfo;
	}

	/**
	 * Array fetch without status checking and without the code "10" fallback. A non-200 reply
	 * returns null while responseInfo keeps whatever state it had, so callers must test the
	 * returned array rather than the success flag.
	 */
	private JSONArray executejsonarray(String urlString, ResponseInfo responseInfo) {
		HttpClient mSendHttpClient = new DefaultHttpClient();
		JSONArray jsonResponse = null;
		String jsonResponseInString = null;
		HttpGet mSendGetMethod = new HttpGet(urlString);
		HttpResponse httpResponse = null;
		try {
			httpResponse = mSendHttpClient.execute(mSendGetMethod);

		} catch (ClientProtocolException e1) {

			handleClientProtocolException(urlString, responseInfo, e1);
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
			handleIOException(urlString, responseInfo, e1);
		}
		if (httpResponse != null) {
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				responseInfo.setSuccess(true);

				try {

					jsonResponseInString = EntityUtils.toString(httpResponse.getEntity());

				} catch (ParseException e) {

					handleParseException(responseInfo, e);
				} catch (IOException e) {

					handleIOException(urlString, responseInfo, e);
				}

			}

		}
		if (jsonResponseInString != null) {
			try {
				jsonResponse = new JSONArray(jsonResponseInString);
			}

			catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}

		}

		return jsonResponse;
	}

	/**
	 * Each handler marks the response failed and records an error code and message. In the execute
	 * helpers a missing body later replaces the code with "10", so the message is where the
	 * original cause survives.
	 */
	private void handleParseException(ResponseInfo responseInfo, ParseException e) {

		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_PARSE_EXCEPTION");
		responseInfo.setResponseMessage("Error in parsing response" + e.getMessage());
	}

	/**
	 * The message joins the fixed text, the URL and the exception message with no separators
	 * between them.
	 */
	private void handleIOException(String urlString, ResponseInfo responseInfo, IOException e1) {

		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_IO_EXCEPTION");
		responseInfo.setResponseMessage("Server Failed to respond with valid HTTP Response" + urlString + e1.getMessage());

	}

	private void handleClientProtocolException(String urlString, ResponseInfo responseInfo, ClientProtocolException e1) {

		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_PROTOCOL_EXCEPTION");
		responseInfo.setResponseMessage("Error while connecting to:" + urlString + e1.getMessage());

	}

	/**
	 * Used both for bodies that are not valid JSON and for required keys missing from a parsed
	 * reply.
	 */
	private void handleJSONException(ResponseInfo responseInfo, JSONException e) {

		responseInfo.setSuccess(false);
		responseInfo.setResponseCode("ERR_JSON_EXCEPTION");
		responseInfo.setResponseMessage("Error in converting to JSon Object to String" + e.getMessage());
	}

	/**
	 * Requests an access token for the user's email and current token, sending the password only
	 * in the POST body. The reply's AccessToken is returned under ACCESS_TOKEN, and a missing key
	 * marks failure. The new token is not kept in this handler; callers pass it to setAccessToken.
	 */
	public ResponseInfo generateAccessToken(UserInfo userInfo) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(GEN_ACCESS_TOKEN)
				.appendQueryParameter(PARAM_USER_EMAIL, userInfo.getEmailAddress())
				.appendQueryParameter("accesstoken", userInfo.getAccesstoken());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject jsonobj = execute(builder.build().toString(), responseInfo, true,
				Arrays.<NameValuePair>asList(new BasicNameValuePair(PARAM_PASSWORD, userInfo.getPassword())));

		Map<String, Object> resMap = new HashMap<String, Object>();

		if (jsonobj != null) {

			try {

				resMap.put("ACCESS_TOKEN", jsonobj.get("AccessToken"));

				responseInfo.setResponseData(resMap);

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}

		}

		return responseInfo;
	}

	/**
	 * Login here registers through createnewuser, so the reply has the same keys as registration.
	 */
	@Override
	public ResponseInfo logindetails(UserInfo userInfo) {

		new MessageDao(sqlHandler);

		return createnewuser(userInfo);

	}

	/**
	 * Delegates to createnewuser with the same profile fields, so the reply keys match ordinary
	 * registration.
	 */
	@Override
	public ResponseInfo fblogindetails(UserInfo userInfo) {

		return createnewuser(userInfo);
	}

	/**
	 * Logs in with the device id and external id, marking the source as "fb". Status checking is
	 * off, so execute sets no response code on success. AccessToken and userid are stored as empty
	 * strings when absent.
	 */
	public ResponseInfo externalLogin(UserInfo userInfo) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(LOGIN)
				.appendQueryParameter(PARAM_DEVICE_ID, userInfo.getTokenid())
				.appendQueryParameter(THIRDPARTY_ID, userInfo.getExtId()).appendQueryParameter(PARAM_SOURCE, "fb");

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject jsonObject = execute(builder.build().toString(), responseInfo, false);

		if (jsonObject != null) {

			Map<String, Object> responsemap = new HashMap<String, Object>();

			responsemap.put("AccessToken", jsonObject.optString("AccessToken"));

			responsemap.put("userid", jsonObject.optString("userid"));

			responseInfo.setResponseData(responsemap);

		}

		return responseInfo;
	}

	/**
	 * Builds the external profile-picture URL by plain concatenation, so spaces in the id are
	 * escaped by hand. Status checking is off, so the reply is returned whatever keys it has. The
	 * local ResponseInfo is discarded, which leaves a null return as the only sign of failure.
	 */
	@Override
	public JSONObject getfacebookimage(String extid) {

		String url = ("http://graph.facebook.com/" + extid + "/?fields=picture").replace(" ", "%20");
		ResponseInfo responseInfo = new ResponseInfo();

		return execute(url, responseInfo, false);

	}

	/**
	 * Asks whether the phone and device pair is verified. Status is required, while AccessToken
	 * and userid are copied with opt and are null in the map when absent.
	 */
	@Override
	public ResponseInfo verifyMobileNumber(UserInfo userInfo) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(VERIFY_STATUS)
				.appendQueryParameter(PARAM_PHONE_NUMBER, userInfo.getPhoneNumber()).appendQueryParameter(PARAM_DEVICE_ID, userInfo.getDeviceId());

		ResponseInfo responseInfo = new ResponseInfo();

		Log.d("New User ", builder.build().toString());

		JSONObject jsonobj = execute(builder.build().toString(), responseInfo);

		if (jsonobj != null) {

			Map<String, Object> responsemap = new HashMap<String, Object>();

			try {

				responsemap.put("status", jsonobj.get("status"));

				responsemap.put("AccessToken", jsonobj.opt("AccessToken"));

				responsemap.put("userid", jsonobj.opt("userid"));

				responseInfo.setResponseData(responsemap);

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}

		}

		return responseInfo;
	}

	/**
	 * Sends the same profile fields as createnewuser to UpdateProfile, but identifies the user by
	 * uid instead of phone number and sends no access token. Only status comes back in the data
	 * map.
	 */
	@Override
	public ResponseInfo Updateprofile(UserInfo userInfo) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(UPDATE_PROFILE)
				.appendQueryParameter(PARAM_NAME, userInfo.getUsername()).appendQueryParameter(PARAM_USER_ID, userInfo.getUserID())
				.appendQueryParameter(PARAM_SOURCE, "1").appendQueryParameter(PARAM_STATE, userInfo.getState())
				.appendQueryParameter(PARAM_DISTRICT, userInfo.getDistrict()).appendQueryParameter(PARAM_PINCODE, userInfo.getPincode())
				.appendQueryParameter(PARAM_EMAIL_ADDRESS, userInfo.getEmail()).appendQueryParameter(PARAM_EDUCATION, userInfo.getEducation())
				.appendQueryParameter(PARAM_DOB, userInfo.getDob())

				.appendQueryParameter(PARAM_SPECIAL_CATEGORY, userInfo.getSpecial_category())

				.appendQueryParameter(PARAM_DEVICE_ID, userInfo.getDeviceId());

		ResponseInfo responseInfo = new ResponseInfo();

		Log.d("URL is ", "" + builder.build().toString());

		JSONObject jsonobj = execute(builder.build().toString(), responseInfo);

		if (jsonobj != null) {

			Map<String, Object> responsemap = new HashMap<String, Object>();

			try {

				responsemap.put("status", jsonobj.get("status"));

				responseInfo.setResponseData(responsemap);

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}

		}

		return responseInfo;
	}

	/**
	 * Registers with the profile fields and device id, always sending source "1". Status is
	 * required. The token, user id, codes and toll fields are copied with opt, so absent ones are
	 * stored as null in the map.
	 */
	@Override
	public ResponseInfo createnewuser(UserInfo userInfo) {
		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(ARMY_REGISTER)
				.appendQueryParameter(PARAM_NAME, userInfo.getUsername()).appendQueryParameter(PARAM_PHONE_NUMBER, userInfo.getPhoneNumber())
				.appendQueryParameter(PARAM_SOURCE, "1").appendQueryParameter(PARAM_STATE, userInfo.getState())
				.appendQueryParameter(PARAM_DISTRICT, userInfo.getDistrict()).appendQueryParameter(PARAM_PINCODE, userInfo.getPincode())
				.appendQueryParameter(PARAM_EMAIL_ADDRESS, userInfo.getEmail()).appendQueryParameter(PARAM_EDUCATION, userInfo.getEducation())
				.appendQueryParameter(PARAM_DOB, userInfo.getDob())

				.appendQueryParameter(PARAM_SPECIAL_CATEGORY, userInfo.getSpecial_category())

				.appendQueryParameter(PARAM_DEVICE_ID, userInfo.getDeviceId());

		ResponseInfo responseInfo = new ResponseInfo();

		Log.d("URL is ", "" + builder.build().toString());

		JSONObject jsonobj = execute(builder.build().toString(), responseInfo);

		if (jsonobj != null) {

			Map<String, Object> responsemap = new HashMap<String, Object>();

			try {

				responsemap.put("status", jsonobj.get("status"));

				responsemap.put("AccessToken", jsonobj.opt("AccessToken"));

				responsemap.put("userid", jsonobj.opt("userid"));

				responsemap.put("RefCode", jsonobj.opt("RefCode"));

				responsemap.put("Webcode", jsonobj.opt("Webcode"));

				responsemap.put("toll_image", jsonobj.opt("toll_image"));

				responsemap.put("toll_no", jsonobj.opt("toll_no"));

				responseInfo.setResponseData(responsemap);

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}

		}

		return responseInfo;
	}

	@Override
	public ResponseInfo changeuserpassword(UserInfo userInfo) {

		Uri.Builder builder = new Uri.Builder();
		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(CHANGE_PASSWORD)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken);

		ResponseInfo responseInfo = new ResponseInfo();

		// Both passwords go in the POST form body, and only the token is in the URL.
		JSONObject jsonobj = execute(builder.build().toString(), responseInfo, true, Arrays.<NameValuePair>asList(
				new BasicNameValuePair(PARAM_OLD_PASSWORD, userInfo.getOldpassword()), new BasicNameValuePair(PARAM_NEW_PASSWORD, userInfo.getNewpassword())));

		// Only the flag and code reach the caller. With a reply, the code is the server's status;
		// with none, it is "10".
		if (jsonobj == null) {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");

		}

		return responseInfo;
	}

	/**
	 * Delegates to a new PWebServiceHandler on each call.
	 */
	@Override
	public ResponseInfo getappdetails() {

		return new PWebServiceHandler().getappdetails();
	}

	/**
	 * POSTs the caller's JSON text to fb_register and returns the raw body on HTTP 200. Any other
	 * status, or an I/O or protocol failure, returns null; no ResponseInfo is involved.
	 */
	@Override
	public String fbloginSync(String requestBody) {

		Log.d("jarry", requestBody);

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath("fb_register");

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(builder.build().toString());
		HttpResponse response = null;
		String json = null;
		Log.i("FBloginAPi", builder.build().toString());
		try {
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			StringEntity se = new StringEntity(requestBody);
			httpPost.setEntity(se);

			response = httpclient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				json = EntityUtils.toString(entity);
			}

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return json;
	}

	/**
	 * Same raw JSON POST, to ContactSync: the body text on HTTP 200, and null on any other status
	 * or failure.
	 */
	@Override
	public String contactSync(String requestBody) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(CONTACT_SYNC);

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httpPost = new HttpPost(builder.build().toString());

		HttpResponse response = null;

		String json = null;

		try {
			httpPost.setHeader("Accept", "application/json");

			httpPost.setHeader("Content-type", "application/json");

			StringEntity se = new StringEntity(requestBody);

			httpPost.setEntity(se);

			response = httpclient.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == 200) {

				HttpEntity entity = response.getEntity();

				json = EntityUtils.toString(entity);
			}

		}

		catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

		return json;
	}

	/**
	 * Fetches chats and routes them by mode. Agent mode sends toId as channel id, fromId as
	 * request id and the chat group id. Otherwise a non-empty fromId goes out as toid, or as
	 * cgroupid for group chats, and an empty or null fromId fetches with only the token. The Chats
	 * array and the owner id share one map that processGetMessageResponse reads later.
	 */
	private ResponseInfo getMessages(String toId, String fromId, String agentChatgrpid, boolean isGroupChat, boolean isMessageFromAgent,
			String userID) {
		String paramToID = PARAM_TO_ID;

		String paramResponse = "RECEIVE_MSG";

		Map<String, Object> responseData = new HashMap<String, Object>();

		// USERID becomes the owner id stamped on every stored message: userID when given,
		// otherwise toId.
		if (userID == null) {

			responseData.put("USERID", toId);

		} else {

			responseData.put("USERID", userID);

		}

		// A null chat group becomes empty, so the later comparison with "" treats null and empty
		// alike.
		if (agentChatgrpid == null) {

			agentChatgrpid = "";
		}

		if (isGroupChat == true) {

			paramToID = PARAM_CHAT_GROUP_ID;
			paramResponse = "RECEIVE_MSG";

		}

		Uri.Builder builder = new Uri.Builder();

		if (isMessageFromAgent) {

			builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_GET_MESSAGE)
					.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_CHANNEL_ID, toId)
					.appendQueryParameter(PARAM_REQUEST_ID, fromId).appendQueryParameter(PARAM_CHAT_GROUP_ID, agentChatgrpid);

		} else {
			if (fromId == null || "".equals(fromId)) {
				builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_GET_MESSAGE)
						.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken);
			} else {
				builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_GET_MESSAGE)
						.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(paramToID, fromId);
			}

		}

		JSONArray response = null;

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject jsonObject = execute(builder.build().toString(), responseInfo);

		System.out.println("GetMessage => " + builder.build().toString());
		if (jsonObject != null) {
			try {

				response = jsonObject.getJSONArray("Chats");

			} catch (JSONException e) {

				handleJSONException(responseInfo, e);
			}

			// A missing Chats key leaves response null, and it is stored that way, so
			// processGetMessageResponse finds nothing and adds no lists.
			responseData.put(paramResponse, response);

			// Attached before processing, because processGetMessageResponse reads RECEIVE_MSG and
			// USERID back out of responseInfo.
			responseInfo.setResponseData(responseData);

			// Agent replies without a chat group are returned whole under MESSAGE_FROM_AGENT and
			// not stored; every other reply is parsed and written to the database.
			if (isMessageFromAgent && "".equals(agentChatgrpid)) {

				responseData.put("MESSAGE_FROM_AGENT", jsonObject);

			} else {

				processGetMessageResponse(responseInfo);
			}

		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");
		}

		return responseInfo;
	}

	private ResponseInfo getMessages(String toId, String fromId, String agentchatgrpid, boolean isGroupChat, boolean isMessageFromAgent) {

		return getMessages(toId, fromId, agentchatgrpid, isGroupChat, isMessageFromAgent, null);

	}

	/**
	 * groupid goes out as cgroupid; toId only sets the USERID stamped on stored messages.
	 */
	@Override
	public ResponseInfo getmessageFromgroup(String toId, String groupid) {

		return getMessages(toId, groupid, null, true, false);
	}

	/**
	 * Turns each entry of RECEIVE_MSG into a MessageInfo, sorts it into the friend or group list
	 * by its Cgroup value, stores it through MessageDao, and adds both lists to the map as
	 * FRIENDS_MESSAGE_LIST and GROUPS_MESSAGE_LIST. An entry missing a required key (MsgType, mID,
	 * fromid, received, toid or Cgroup; message for video and text; fname for group entries) is
	 * skipped before storing. The whole response is then marked failed, while later entries still
	 * go through.
	 */
	private void processGetMessageResponse(ResponseInfo responseInfo) {
		List<MessageInfo> friendsMessageList = new ArrayList<MessageInfo>();
		List<MessageInfo> groupMessageList = new ArrayList<MessageInfo>();
		MessageDao messageDao = new MessageDao(sqlHandler);
		Map<String, Object> responseData = responseInfo.getResponseData();

		JSONArray responsearray = (JSONArray) responseInfo.getResponseDataValueForKey("RECEIVE_MSG");

		MessageInfo messageInfo = null;

		if (responsearray != null && responsearray.length() > 0) {
			for (int n = 0; n < responsearray.length(); n++) {
				try {
					JSONObject jsonObj = responsearray.getJSONObject(n);
					messageInfo = new MessageInfo();

					// MsgType "1" maps to Image, "2" to Video and anything else to text, matching
					// the mtype codes used when sending.
					String type = jsonObj.getString("MsgType");

					if (type.equals("1"))
						type = "Image";
					else if (type.equals("2"))
						type = "Video";
					else
						type = "text";

					messageInfo.setUserID(responseInfo.getStringValueForKey("USERID"));

					messageInfo.setMessageID(jsonObj.getString("mID"));

					messageInfo.setfromid(jsonObj.getString("fromid"));

					messageInfo.setSendTime(jsonObj.getString("received"));

					messageInfo.setChatType(type);

					messageInfo.setToid(jsonObj.getString("toid"));

					messageInfo.setUsername(jsonObj.optString("username"));

					messageInfo.setprofileImgUrl(jsonObj.optString("resize_URL"));

					// Fetched messages are always stored with status 1 and unread status 0,
					// whatever the reply says.
					messageInfo.setMessageStatus(1);

					messageInfo.setUnreadStatus(0);

					messageInfo.setcontactid(jsonObj.getString("fromid"));

					// Cgroup "0" marks a direct message; any other value is the group id.
					String groupId = jsonObj.getString("Cgroup");

					if (type.equals("Video")) {

						// download the video into the public movies folder
						try {
							// For video entries the message field holds the video's URL. The file
							// is read through a buffered stream and written in 1024-byte chunks.
							URL url = new URL(jsonObj.getString("message"));
							URLConnection connection = url.openConnection();
							connection.connect();

							connection.getContentLength();

							InputStream input = new BufferedInputStream(url.openStream());

							File pictureFileDir = getDir();
							// A directory that is missing and cannot be created ends the download
							// through the IOException path, so the message is stored without a
							// local path.
							if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
								input.close();
								throw new IOException("Can't create " + pictureFileDir);
							}

							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
							String date = dateFormat.format(new Date());

							// The file name is chatvideo followed by the download time as
							// yyyyMMddHHmmss, then .mp4.
							String photo = "chatvideo" + date + ".mp4";
							String filename = pictureFileDir.getPath() + File.separator + photo;

							videofile = new File(filename);
							OutputStream output = new FileOutputStream(videofile);
							byte data[] = new byte[1024];
							long total = 0;
							int count;
							while ((count = input.read(data)) != -1) {
								total += count;
								output.write(data, 0, count);
							}

							output.flush();

							output.close();
							input.close();

							// The local file path, not the remote URL, becomes the message's image
							// URL. On any download failure it stays unset, and the message is
							// still stored.
							messageInfo.setImgUrl(videofile.getPath());

						} catch (IOException e) {

							e.printStackTrace();

						}
					} else if (type.equals("Image")) {
						// Images keep the resized URL as the message text and the full URL as the
						// image URL; both are empty strings when absent.
						messageInfo.setMessage(jsonObj.optString("message_resize"));
						messageInfo.setImgUrl(jsonObj.optString("message"));

					} else {
						if (groupId != null && !"0".equals(groupId)) {
							// Group text messages get the sender's first name as a prefix; for
							// example, fname "X" and message "hi" give "X : hi".
							messageInfo.setMessage(jsonObj.getString("fname") + " " + ":" + " " + jsonObj.getString("message"));
						} else {
							messageInfo.setMessage(jsonObj.getString("message"));
						}
					}

					// For group entries the group id replaces fromid and contactid, so the stored
					// message is keyed to the group, and the real sender is kept as member id.
					// Direct entries use "NA" for member id and first name.
					if (groupId != null && !"0".equals(groupId)) {
						messageInfo.setfromid(groupId);
						messageInfo.setcontactid(groupId);
						messageInfo.setMemberId(jsonObj.getString("fromid"));
						messageInfo.setFirstname(jsonObj.getString("fname"));
						groupMessageList.add(messageInfo);
					} else {
						messageInfo.setMemberId("NA");
						messageInfo.setFirstname("NA");
						friendsMessageList.add(messageInfo);
					}
					// insert the msg to db
					messageDao.addMessage(messageInfo);

				} catch (JSONException e) {

					responseInfo.setSuccess(false);
				}
			}

			// The map is the one getMessages attached; a fresh one is made only if none was set.
			if (responseData == null) {

				responseData = new HashMap<String, Object>();

			}
			responseData.put("FRIENDS_MESSAGE_LIST", friendsMessageList);
			responseData.put("GROUPS_MESSAGE_LIST", groupMessageList);

			responseInfo.setResponseData(responseData);

		}
	}

	/**
	 * Agent fetch where a non-null userId overrides toId as the stamped USERID. A null or empty
	 * chatgrpid returns the reply whole instead of storing it.
	 */
	@Override
	public ResponseInfo getmessagesFromAgent(String toId, String reqId, String chatgrpid, String userId) {

		return getMessages(toId, reqId, chatgrpid, false, true, userId);
	}

	/**
	 * Agent fetch with no chat group, so the reply comes back whole under MESSAGE_FROM_AGENT and
	 * nothing is stored.
	 */
	@Override
	public ResponseInfo getmessagesFromAgent(String toId, String reqId) {

		return getMessages(toId, reqId, null, false, true);
	}

	/**
	 * Registers a device token and type using the token passed in, not the one held by this
	 * handler. The reply's status is returned under status, and a missing status marks failure
	 * with no data map.
	 */
	@Override
	public ResponseInfo senddevicedetails(String accesstoken, String devicetoken, String devicetype) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath("DeviceDetails")
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accesstoken).appendQueryParameter(PARAM_DEVICE_TOKEN, devicetoken)
				.appendQueryParameter(PARAM_DEVICE_TYPE, devicetype);

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response == null) {
			return responseInfo;
		}

		Map<String, Object> responseData = new HashMap<String, Object>();

		try {

			responseData.put("status", response.get("status"));

			responseInfo.setResponseData(responseData);
		}

		catch (JSONException e) {

			handleJSONException(responseInfo, e);
		}

		return responseInfo;
	}

	/**
	 * Calls the forgot-password endpoint for an email with no access token. A reply without status
	 * only prints a stack trace and returns without data, keeping the failure execute recorded.
	 */
	@Override
	public ResponseInfo forgetPassword(String email) {

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath("ForgotPassword")
				.appendQueryParameter("email", email);

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		Map<String, Object> responseData = new HashMap<String, Object>();

		if (response == null) {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		} else {

			try {
				responseData.put("status", response.get("status"));

				responseInfo.setResponseData(responseData);
			}

			catch (JSONException e) {

				e.printStackTrace();
			}
		}

		return responseInfo;
	}

	/**
	 * ChatMedia folder under the shared Movies directory on external storage; the caller creates
	 * it when it does not exist.
	 */
	private File getDir() {
		File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

		return new File(sdDir, "ChatMedia");
	}

	/**
	 * Configured value if the static fetch reached channelID, otherwise the built-in default.
	 */
	public String getDefaultChannelID() {

		return DEFAULT_CHANNEL_ID;

	}

	/**
	 * Configured value if the static fetch reached deptID, otherwise the built-in default.
	 */
	public String getDefaultDeptID() {

		return DEFAULT_DEPT_ID;

	}

	/**
	 * Sends walked distance and duration to the pedometer endpoint. The data map is attached even
	 * when status was missing, and a null reply gives code "10".
	 */
	@Override
	public ResponseInfo sendUserPedometer(MessageInfo messageInfo) {

		Map<String, Object> responseData = new HashMap<String, Object>();

		// Turns display text into h:m:s form. "12 m 05 s " becomes "12:05 s ", then "12:05", and
		// the next step prefixes it to "00:12:05". The replacements need the spaces around m and
		// s, so a value without a trailing space keeps its "s". A null duration throws before any
		// request.
		String time = messageInfo.getTimedurations().replace(" m ", ":").replace(" s ", "");

		time = "00:" + time;
		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_ADDPEDOMETER)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PEDOMETER_DISTANCE, messageInfo.getDistance())
				.appendQueryParameter("ptime", time);

		Log.d("Send Message URL", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {
			try {
				responseData.put("status", response.get("status"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			responseInfo.setResponseData(responseData);
		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");

		}

		return responseInfo;
	}

	/**
	 * Sends the pull-up count and alias name. With a reply, status is copied into the data map,
	 * which is attached even if status was missing.
	 */
	@Override
	public ResponseInfo sendUserFitness(UserInfo userInfo) {

		Map<String, Object> responseData = new HashMap<String, Object>();

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_USERFITNESS)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_NO_PULLUPS, userInfo.getPullups_count())
				.appendQueryParameter(PARAM_USERNAME_PULLUPS, userInfo.getPullups_username());

		Log.d("Send Message URL", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {

			try {
				responseData.put("status", response.get("status"));

			}

			catch (JSONException e) {

				e.printStackTrace();

			}

			responseInfo.setResponseData(responseData);

		} else {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		}

		return responseInfo;
	}

	/**
	 * Fetches the pedometer leader list as a JSON array for a fixed distance of 500 and no token,
	 * storing it under Fitness. With validation on, the first element's text becomes the response
	 * code.
	 */
	@Override
	public ResponseInfo runleaderdetails() {

		Map<String, Object> responseData = new HashMap<String, Object>();

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_GETPEDOMETER)
				.appendQueryParameter(PEDOMETER_DISTANCE, "500");

		Log.d("Pullus Leader Api", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONArray response = executeArray(builder.build().toString(), responseInfo);

		if (response != null) {

			System.out.println("Error throwing place");

			responseData.put("Fitness", response);

			System.out.println("Error throwing place");

			responseInfo.setResponseData(responseData);

		} else {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		}

		return responseInfo;
	}

	/**
	 * Top fitness users come back as one object, stored whole under Fitness beside its status and
	 * status_msg. If either key is missing, the object is not added, because the puts stop at the
	 * exception.
	 */
	@Override
	public ResponseInfo leaderdetails() {

		Map<String, Object> responseData = new HashMap<String, Object>();

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_TOPFITNESSUSER)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken);

		Log.d("Pullus Leader Api", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {

			try {
				responseData.put("status", response.get("status"));

				responseData.put("status_msg", response.get("status_msg"));

				responseData.put("Fitness", response);

			}

			catch (JSONException e) {

				e.printStackTrace();
			}

			responseInfo.setResponseData(responseData);

		} else {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		}

		return responseInfo;
	}

	/**
	 * Requests questions for a subject and criteria id, sending "20" as limit whatever the limit
	 * argument holds.
	 */
	@Override
	public ResponseInfo OnlineTestService(String subject, String id, String limit) {

		Map<String, Object> responseData = new HashMap<String, Object>();

		Log.i("onlinetestservice", "onlinetestserviceiside");

		Uri.Builder builder = new Uri.Builder();

		// Only the first comma-separated part of limit is used: "42,7" sends lastmsgid 42, and a
		// value with no comma is sent whole. A null limit throws before any request.
		String[] lastmsg = limit.split(",");

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_GETONLINEEXAM)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken).appendQueryParameter(PARAM_ONLINETEST_CAT, subject)
				.appendQueryParameter("criteri_id", id).appendQueryParameter("lastmsgid", lastmsg[0])
				.appendQueryParameter("limit", "20");

		Log.d("Online Test Api", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {

			try {

				responseData.put("status", response.get("status"));

				responseData.put("status_msg", response.get("status_msg"));

				// The whole reply goes under category, reached only when status and status_msg
				// both exist.
				responseData.put("category", response);

			}

			catch (JSONException e) {

				e.printStackTrace();

			}

			responseInfo.setResponseData(responseData);

		} else {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		}

		return responseInfo;
	}

	/**
	 * Lists test criteria with the same data layout as OnlineTestService: status, status_msg and
	 * the whole reply under category.
	 */
	@Override
	public ResponseInfo OnlineTestCriteria() {
		Map<String, Object> responseData = new HashMap<String, Object>();
		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath(PATH_GETCRITERIA)
				.appendQueryParameter(PARAM_ACCESS_TOKEN, accessToken);

		Log.d("Online Test Api", builder.build().toString());

		System.out.println("builder.build().toString() --------> " + builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {
			try {

				responseData.put("status", response.get("status"));

				responseData.put("status_msg", response.get("status_msg"));

				responseData.put("category", response);

			}

			catch (JSONException e) {

				e.printStackTrace();

			}

			responseInfo.setResponseData(responseData);

		} else {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		}

		return responseInfo;

	}

	/**
	 * Last reply text from getTranslated; it is kept between calls and never cleared.
	 */
	String translatedResponse;

	/**
	 * GETs the given URL as is and returns the reply object's JSON text. A missing status marks
	 * only the discarded local ResponseInfo as failed, so the text is still returned. On any
	 * failure the previous successful result comes back, or null if none exists yet.
	 */
	public String getTranslated(String url) {

		Map<String, Object> responseData = new HashMap<String, Object>();

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(url, responseInfo);
		System.out.println("Response " + response);

		if (response != null) {

			try {

				responseData.put("category", response);

				translatedResponse = response.toString();

				System.out.println("Response " + response);

			}

			catch (Exception e) {

				e.printStackTrace();

			}

			responseInfo.setResponseData(responseData);

		} else {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		}

		return translatedResponse;

	}

	@Override
	public ResponseInfo OnlineTestService(String id) {
		return null;
	}

	/**
	 * Sends the score as decimal text, with the token under the key access rather than
	 * accesstoken. Status and status_msg are copied when both exist.
	 */
	@Override
	public ResponseInfo UpdateScore(int score) {

		Map<String, Object> responseData = new HashMap<String, Object>();

		Log.i("onlinetestservice", "onlinetestserviceiside");

		Uri.Builder builder = new Uri.Builder();

		builder.scheme(SCHEME).authority(BASE_URL).appendPath(PATH_SERVICE).appendPath(PATH_CONC_SERVICE).appendPath("updatescore")
				.appendQueryParameter("access", accessToken).appendQueryParameter("score", score + "");

		Log.d("Online Test Api", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();

		JSONObject response = execute(builder.build().toString(), responseInfo);

		if (response != null) {

			try {

				responseData.put("status", response.get("status"));

				responseData.put("status_msg", response.get("status_msg"));

			}

			catch (JSONException e) {

				e.printStackTrace();

			}

			responseInfo.setResponseData(responseData);

		} else {

			responseInfo.setSuccess(false);

			responseInfo.setResponseCode("10");

		}

		return responseInfo;
	}

	@Override
	public ResponseInfo getAllGroups(String toUserId) {
		return null;
	}

	@Override
	public ResponseInfo addUsersToGroup(ArrayList<String> userids, String groupid) {
		return null;
	}

	@Override
	public ResponseInfo deleteUsersFromGroup(ArrayList<String> userids, String groupid) {
		return null;
	}

	/**
	 * Queries a fixed results host, not BASE_URL, though still with the configured SCHEME, by
	 * rally city, date and roll number. The reply's msg field is returned as status_msg.
	 */
	@Override
	public ResponseInfo ResultService(String rallyplace, String date, String rollno) {
		Map<String, Object> responseData = new HashMap<String, Object>();
		Log.i("onlinetestservice", "onlinetestserviceiside");
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(SCHEME).authority("m.results.example").appendPath("login").appendPath("check.php")
				.appendQueryParameter("city", rallyplace).appendQueryParameter("date", date)
				.appendQueryParameter("rollno", rollno);

		Log.d("Online Test Api", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject response = execute(builder.build().toString(), responseInfo);
		if (response != null) {

			try {
				System.out.println(response.get("msg"));
				responseData.put("status", response.get("status"));
				responseData.put("status_msg", response.get("msg"));

			} catch (JSONException e) {
				e.printStackTrace();

			}

			responseInfo.setResponseData(responseData);

		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");

		}
		return responseInfo;
	}

	/**
	 * Requests a video session on a fixed host for the user id read from DataStorage. Success
	 * attaches an empty data map, so the caller learns only the flag and the status code.
	 */
	@Override
	public ResponseInfo VDOCallService(Context mContext) {
		Map<String, Object> responseData = new HashMap<String, Object>();
		Log.i("onlinetestservice", "onlinetestserviceiside");
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(SCHEME).authority("staging.video.example").appendPath("video").appendPath("getsession.ashx")
				.appendQueryParameter("uid", mDataStorage.getuserid(mContext));

		Log.d("Online Test Api", builder.build().toString());

		ResponseInfo responseInfo = new ResponseInfo();
		JSONObject response = execute(builder.build().toString(), responseInfo);
		if (response != null) {

			responseInfo.setResponseData(responseData);

		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");

		}
		return responseInfo;
	}

	/**
	 * Fetches the rally detail array from a fixed URL and stores it under Fitness. With validation
	 * on, the first element's text becomes the response code, and an empty array marks failure.
	 */
	@Override
	public ResponseInfo getRallyDetails() {
		Map<String, Object> responseData = new HashMap<String, Object>();
		ResponseInfo responseInfo = new ResponseInfo();
		String url = "http://rally.example/app/rally_detail.php";

		JSONArray jsonobj = executeArray(url, responseInfo);
		if (jsonobj != null) {

			responseData.put("Fitness", jsonobj);
			responseInfo.setResponseData(responseData);
		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");
		}
		return responseInfo;

	}

	/**
	 * Performs the same fixed rally-detail fetch as getRallyDetails and stores the array under
	 * Fitness, with the same outcome rules.
	 */
	@Override
	public ResponseInfo submitSurvey(String ans1, String ans2, String ans3, String ans4, String ans5, String ans6, String ans7,
			String ans8, String ans9, String ans10, String ans11, String ans12, String ans13, String ans14) {

		Map<String, Object> responseData = new HashMap<String, Object>();
		ResponseInfo responseInfo = new ResponseInfo();
		String url = "http://rally.example/app/rally_detail.php";
		JSONArray jsonobj = executeArray(url, responseInfo);
		if (jsonobj != null) {

			responseData.put("Fitness", jsonobj);
			responseInfo.setResponseData(responseData);
		} else {
			responseInfo.setSuccess(false);
			responseInfo.setResponseCode("10");
		}
		return responseInfo;

	}

	@Override
	public String getTermsAndConditions() {

		System.out.println("Terms URL -------> " + TERMS_URL);

		return TERMS_URL;

	}

	/**
	 * Wraps the parameters, if any, in a StringEntity and passes the URL and entity to
	 * JsonParser.getJSONStringFromUrl, returning its result. A null URL returns null without a
	 * request. An entity that cannot be built is logged and passed on as null.
	 */
	@Override
	public String getResponseFromServer(String url, String parameters) {

		System.out.println(url);

		StringEntity strEntity = null;

		if (parameters != null) {

			try {
				strEntity = new StringEntity(parameters);
			} catch (UnsupportedEncodingException e) {

				Log.e("Could not form string entity for json : " + parameters, e.getMessage());
			}

		}

		String response = null;

		if (url != null) {

			response = JsonParser.getJSONStringFromUrl(url, strEntity);
		}

		return response;

	}
}
