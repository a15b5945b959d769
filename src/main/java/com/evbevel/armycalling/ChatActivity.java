/*
 * Runs a live chat with an agent on one screen. Messages typed here go into the list at once, and
 * SendTask sends them off the main thread. Agent messages come in through the local broadcast
 * receiver. Both paths append through show, which is the only writer of messages; the adapter
 * reads that list by position. The stored request table ties the parts together: onResume polls
 * its first row, and SendTask either writes to that row or creates it. The receiver is registered
 * in onResume and removed in onDestroy, which also stops ChatService once the activity is
 * finishing.
 */
package com.evbevel.armycalling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevel.armycalling.dao.RequestDao;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.OnRequestInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.service.ChatService;
import com.evbevel.armycalling.service.NWebServiceHandler;
import com.evbevel.armycalling.service.ServiceFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Live chat with an agent, the content of ResponsiveUIActivity. The first message opens a request
 * to an agent and starts ChatService polling that conversation; later messages go to the same
 * request. The agent's messages arrive through ChatService's broadcasts and are shown once each.
 */
public class ChatActivity extends Fragment {
	DataStorage mDataStorage = new DataStorage();
	RequestDao requestDao;
	NWebServiceHandler service;
	/**
	 * Appended to only by show, on the main thread. Rows are never removed, so adapter positions
	 * stay valid.
	 */
	final List<MessageInfo> messages = new ArrayList<MessageInfo>();
	/**
	 * Holds the msgid of every broadcast already displayed. A message that arrives twice is drawn
	 * once, and a null msgid passes only the first time.
	 */
	final Set<String> shown = new HashSet<String>();
	BaseAdapter adapter;
	EditText messageBox;

	final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Set.add returns false for an id already present, so the duplicate is dropped before
			// show runs.
			if (shown.add(intent.getStringExtra("msgid"))) {
				show(intent.getStringExtra("message"), intent.getStringExtra("fromid"));
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.live_chat_screen, container, false);
		SqlHandler sqlHandler = new SqlHandler(getActivity());
		requestDao = new RequestDao(sqlHandler);
		// The token is read once, when the view is created. The cast gives SendTask the concrete
		// handler it calls for default channel and department ids.
		service = (NWebServiceHandler) new ServiceFactory().getChatWebService(sqlHandler, mDataStorage.getToken(getActivity()));
		messageBox = (EditText) view.findViewById(R.id.mChatMessageBox);
		// Inflates a new bubble for every row and ignores convertView, because the layout differs
		// by sender.
		adapter = new BaseAdapter() {
			public int getCount() {
				return messages.size();
			}

			public Object getItem(int position) {
				return messages.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				MessageInfo message = messages.get(position);
				// A row counts as mine when its fromid equals the stored user id. Messages typed
				// here are shown with that id, so they get the user bubble, while agent messages
				// carry the agent's fromid.
				boolean mine = mDataStorage.getuserid(getActivity()).equals(message.getfromid());
				View bubble = LayoutInflater.from(getActivity()).inflate(mine ? R.layout.chat_user_bubble : R.layout.receiver, parent, false);
				((TextView) bubble.findViewById(mine ? R.id.mChatBody : R.id.mChatReciveText)).setText(message.getMessage());
				return bubble;
			}
		};
		((ListView) view.findViewById(R.id.mLiveChatList)).setAdapter(adapter);
		view.findViewById(R.id.mMessageSendButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trimmed text that is empty, such as only spaces, sends nothing and leaves the
				// box as it is.
				String text = messageBox.getText().toString().trim();
				if (text.length() > 0) {
					// The box is cleared and the message shown before the send runs, so the
					// message stays on screen even when the send fails.
					messageBox.setText("");
					show(text, mDataStorage.getuserid(getActivity()));
					new SendTask().execute(text);
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The receiver only hears ChatService.BROADCAST_ACTION sent through LocalBroadcastManager,
		// not system-wide broadcasts.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(ChatService.BROADCAST_ACTION));
		// The first stored row is the current request. With none stored, nothing polls until
		// SendTask opens a request.
		List<OnRequestInfo> requests = requestDao.getrequestinfo();
		if (!requests.isEmpty()) {
			poll(requests.get(0));
		}
	}

	void show(String text, String fromid) {
		MessageInfo message = new MessageInfo();
		message.setMessage(text);
		message.setfromid(fromid);
		messages.add(message);
		// Without this call the ListView keeps its old count and the new row does not appear.
		adapter.notifyDataSetChanged();
	}

	/** Starts ChatService polling the request's conversation. */
	void poll(OnRequestInfo request) {
		Intent poller = new Intent(getActivity(), ChatService.class);
		poller.putExtra("ISAGENTCHAT", true);
		poller.putExtra("CHANNELID", request.getChannelId());
		poller.putExtra("REQUESTID", request.getRequestId());
		// The request id also serves as the target id, as SendTask's setToid does for outgoing
		// messages.
		poller.putExtra("TOID", request.getRequestId());
		getActivity().startService(poller);
	}

	/** Lets go of the receiver that an earlier instance left registered. */
	public void cleanupRetainInstanceFragment() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}

	/**
	 * The poller runs while the chat screen is open: closing the screen stops it, a rotation
	 * does not.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		cleanupRetainInstanceFragment();
		// A rotation destroys the fragment without finishing the activity, so the stop intent is
		// only sent when the screen really closes.
		if (getActivity().isFinishing()) {
			Intent stop = new Intent(getActivity(), ChatService.class);
			// Stopping also goes through startService, with the ISSTOP extra instead of a stop
			// call.
			stop.putExtra("ISSTOP", true);
			getActivity().startService(stop);
		}
	}

	/**
	 * Sends one message: the first opens a request to an agent and keeps it, later ones go to the
	 * kept request. Returns the request to poll once it was opened, or null.
	 */
	class SendTask extends AsyncTask<String, Void, OnRequestInfo> {
		@Override
		protected OnRequestInfo doInBackground(String... text) {
			MessageInfo message = new MessageInfo();
			message.setMessage(text[0]);
			message.setfromid(mDataStorage.getuserid(getActivity()));
			// The table is read on every send, so once the first request is stored, every later
			// message takes this branch.
			List<OnRequestInfo> requests = requestDao.getrequestinfo();
			if (!requests.isEmpty()) {
				OnRequestInfo request = requests.get(0);
				message.setToid(request.getRequestId());
				message.setrequestid(request.getRequestId());
				message.setdeptid(request.getDeptId());
				message.setChannelid(request.getChannelId());
				// The result of this call is ignored. Returning null starts no new poller, because
				// one already runs for this request.
				service.sendMessageToAgent(message, null);
				return null;
			}
			message.setChannelid(service.getDefaultChannelID());
			message.setdeptid(service.getDefaultDeptID());
			// An empty request id marks the message as the opening of a new request.
			message.setrequestid("");
			ResponseInfo response = service.sendrequestToAgent(message);
			String requestId = response.getStringValueForKey("REQUESTID_TO_AGENT");
			// On failure or a missing id nothing is stored and null is returned, so the next send
			// tries again to open a request.
			if (!response.isSuccess() || requestId == null || requestId.length() == 0) {
				return null;
			}
			OnRequestInfo request = new OnRequestInfo();
			request.setRequestId(requestId);
			request.setDeptId(response.getStringValueForKey("DEPARTMENT_ID"));
			request.setChannelId(message.getChannelid());
			request.setOperatorMail(response.getStringValueForKey("OPERATOR_EMAIL_"));
			request.setUsername(mDataStorage.getName(getActivity()));
			request.setRequestStatus("1");
			// The row is stored in the background before returning. It survives even if the
			// fragment is gone, and onResume will poll it later.
			requestDao.addRequest(request);
			return request;
		}

		@Override
		protected void onPostExecute(OnRequestInfo request) {
			// The fragment may be detached when the task ends. In that case polling is skipped,
			// and the stored request is picked up on the next resume.
			if (request != null && getActivity() != null) {
				poll(request);
			}
		}
	}
}
