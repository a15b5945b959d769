/*
 * Polls the chat backend every three seconds on a Timer thread for the conversation named in the
 * most recent start intent, and rebroadcasts each returned message inside the app. onStartCommand
 * stores the conversation fields (target id, channel, request id, group and agent flags), and the
 * timer task reads them on its next run. onCreate builds the web service from the stored token and
 * starts the timer. Each poll picks one of three fetch calls by the flags, with agent chat checked
 * first, and processResponse copies each MessageInfo into extras of a BROADCAST_ACTION intent sent
 * through LocalBroadcastManager. Two static helpers keep a running flag in the default
 * SharedPreferences.
 */
package com.evbevel.armycalling.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.evbevel.armycalling.DataStorage;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.ResponseInfo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatService extends Service {
	/**
	 * Action of each intent that processResponse broadcasts; receivers registered with
	 * LocalBroadcastManager must filter on this string to get messages.
	 */
	public static final String BROADCAST_ACTION = "com.evbevel.armycalling.service.REQUEST_PROCESSED";

	DataStorage mDataStorage = new DataStorage();
	private String message = "";
	JSONObject ResponseObject;
	String web = "web";
	IChatWebService service = null;
	protected boolean isGroupChat = false;
	SqlHandler sqlhandler = null;
	protected Boolean isStop = false;

	/**
	 * Checked before isGroupChat both when fetching and when picking the list key, so if both
	 * flags are set the agent path wins.
	 */
	protected Boolean isAgentchat = false;
	private String channelId;
	private String requestid;
	private String friendid;

	/**
	 * Created in onCreate and cancelled in onDestroy; it runs timerTask on its own background
	 * thread, not the main thread.
	 */
	private Timer mTimer;
	Intent intent;
	int statuscode;

	public IBinder onBind(Intent intent) {

		return null;
	}

	/**
	 * Method will run when service starts
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		ServiceFactory factory = new ServiceFactory();
		this.intent = new Intent(BROADCAST_ACTION);
		this.mTimer = new Timer();

		// First poll comes after one second, then every three seconds; schedule is fixed-delay, so
		// each run is timed from the actual start of the previous one and a slow request pushes
		// later runs back.
		mTimer.schedule(timerTask, 1000L, 3000L);
		this.sqlhandler = new SqlHandler(this);
		// The token is read once, here, so a token stored later is not used until the service is
		// created again.
		this.service = factory.getChatWebService(sqlhandler,
				mDataStorage.getToken(this));
	}

	/**
	 * Method will run whenever the service starts
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Every extra is read again on each start, so a second startService call points the poll
		// at another conversation; a missing boolean extra reads as false and a missing string as
		// null. If the intent or its extras are null, the NullPointerException is caught and the
		// fields keep their earlier values.
		try {
			friendid = intent.getExtras().getString("TOID");
			isGroupChat = intent.getExtras().getBoolean("ISGROUPCHAT");

			channelId = intent.getExtras().getString("CHANNELID");
			requestid = intent.getExtras().getString("REQUESTID");
			isAgentchat = intent.getExtras().getBoolean("ISAGENTCHAT");
			isStop = intent.getExtras().getBoolean("ISSTOP");
			// An ISSTOP extra of true ends the service; the conversation fields above are still
			// overwritten first.
			if (isStop) {

				stopSelf();
				stopSelf(startId);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Method will run when service is destroyed
	 */
	@Override
	public void onDestroy() {
		try {

			stopSelf();
			// purge drops cancelled tasks from the queue, cancel stops the timer thread once any
			// run in progress ends, and timerTask.cancel keeps the task from running again.
			mTimer.purge();
			mTimer.cancel();

			timerTask.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	TimerTask timerTask = new TimerTask() {
		public void run() {
			try {
				// The user id is read on every run, so each poll uses whatever value is stored at
				// that moment.
				String userId = mDataStorage.getuserid(ChatService.this);

				ResponseInfo response = null;
				// Agent chat sends the channel and request ids along with the target; group and
				// one-to-one chat send only the user id and the target id.
				if (isAgentchat) {
					response = service.getmessagesFromAgent(channelId,
							requestid, friendid, userId);
				} else if (isGroupChat) {
					response = service.getmessageFromgroup(userId, friendid);

				} else {
					response = service.getAllMessages(userId, friendid);

				}
				// A null response throws here. Like any other exception in the run, it is caught
				// and printed, so the Timer thread survives and keeps polling.
				if (response.isSuccess()) {
					processResponse(response);
				} else {
					// A toast needs a looper, which the Timer thread has not: show it on the main one.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(ChatService.this, "Parsing Exception",
									Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Agent and group chat both read GROUPS_MESSAGE_LIST, and only one-to-one chat reads
		// FRIENDS_MESSAGE_LIST. The cast is unchecked, so a value of another type under the key
		// fails with ClassCastException when an element is read, and run catches it.
		@SuppressWarnings({ "unchecked" })
		private void processResponse(ResponseInfo response)
				throws JSONException {

			if (response.isSuccess()) {
				ArrayList<MessageInfo> messagelist = null;
				if (isAgentchat) {
					messagelist = (ArrayList<MessageInfo>) response
							.getResponseDataValueForKey("GROUPS_MESSAGE_LIST");

				} else if (isGroupChat) {
					messagelist = (ArrayList<MessageInfo>) response
							.getResponseDataValueForKey("GROUPS_MESSAGE_LIST");
				} else {
					messagelist = (ArrayList<MessageInfo>) response
							.getResponseDataValueForKey("FRIENDS_MESSAGE_LIST");
				}
				// A null or empty list sends no broadcast.
				if (messagelist != null && messagelist.size() > 0) {
					for (MessageInfo msgObj : messagelist) {
						message = msgObj.getMessage();

						String msgid = msgObj.getMessageID();

						String fromId = msgObj.getfromid();
						String currentTime = msgObj.getSendTime();
						String type = msgObj.getChatType();
						String link = msgObj.getImgUrl();
						String profileurl = msgObj.getprofileImgUrl();
						String toId = msgObj.getcontactid();
						// One Intent object is filled for every message, and each broadcast sends a
						// copy of it, so a queued broadcast keeps its own message's values.
						if (isGroupChat) {
							// Sender name fields are added only for group chat; the image extra
							// carries the same getImgUrl value that is also sent as imageurl.
							String username = msgObj.getUsername();
							String profileImage = msgObj.getImgUrl();
							String firstname = msgObj.getFirstname();
							intent.putExtra("username", username);
							intent.putExtra("image", profileImage);
							intent.putExtra("fname", firstname);
						}
						intent.putExtra("toid", toId);
						intent.putExtra("message", message);
						intent.putExtra("currentTime", currentTime);
						intent.putExtra("msgid", msgid);
						intent.putExtra("fromid", fromId);
						intent.putExtra("type", type);
						intent.putExtra("imageurl", link);
						intent.putExtra("profileimage", profileurl);
						LocalBroadcastManager.getInstance(ChatService.this)
								.sendBroadcast(new Intent(intent));
					}
				}
			}
		}
	};

	/**
	 * Writes the flag under CHAT_SERVICE; apply saves to disk in the background, but isRunning in
	 * the same process sees the new value at once.
	 */
	public static void setRunning(Context ctx, boolean bVal) {
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(ctx.getApplicationContext());
		final SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("CHAT_SERVICE", bVal);
		editor.apply();
	}

	/**
	 * Returns false when the flag was never written; it reports only what setRunning last stored
	 * and does not check the live service.
	 */
	public static boolean isRunning(Context ctx) {
		final SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(ctx.getApplicationContext());
		return pref.getBoolean("CHAT_SERVICE", false);
	}

}
