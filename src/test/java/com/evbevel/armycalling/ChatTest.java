/*
 * A registered user's first message opens one request and starts ChatService polling it, and the
 * agent's replies are listed once each. Later messages reuse that request, closing the screen
 * stops the poller, and reopening resumes it. Helpers type into the chat, take the poller start
 * from the recorded service starts, list what the chat shows, and read or drive the agent side
 * over HTTP. Another test checks that handler calls report failure, not a crash, when the server
 * cannot be reached.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evbevel.armycalling.dao.RequestDao;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.info.UserInfo;
import com.evbevel.armycalling.service.ChatService;
import com.evbevel.armycalling.service.NWebServiceHandler;
import com.evbevel.armycalling.service.PWebServiceHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.net.URL;
import java.util.Scanner;

public class ChatTest extends AppTest {

	static String send(ResponsiveUIActivity chat, String text) {
		((EditText) chat.findViewById(R.id.mChatMessageBox)).setText(text);
		chat.findViewById(R.id.mMessageSendButton).performClick();
		return text;
	}

	/** The next poller start that the screen asked for, waiting for it. */
	static Intent pollerStart() throws Exception {
		Intent[] start = new Intent[1];
		waitFor(() -> {
			// Drains every recorded start and keeps the last one marked ISAGENTCHAT, so stop
			// intents and other starts are skipped.
			for (Intent i = shadowOf(context()).getNextStartedService(); i != null; i = shadowOf(context()).getNextStartedService()) {
				if (i.getBooleanExtra("ISAGENTCHAT", false)) {
					start[0] = i;
				}
			}
			return start[0] != null;
		});
		return start[0];
	}

	static String shownText(ResponsiveUIActivity chat) {
		ListAdapter list = ((ListView) chat.findViewById(R.id.mLiveChatList)).getAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			// Each message is followed by a bar, so the expected strings list messages in order
			// with a trailing bar.
			out.append(((MessageInfo) list.getItem(i)).getMessage()).append('|');
		}
		return out.toString();
	}

	static String agentSide(String path) throws Exception {
		try (Scanner in = new Scanner(new URL("http://localhost/" + path).openStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole body at once.
			return in.useDelimiter("\\A").next();
		}
	}

	@Test
	public void aQuestionReachesTheAgentAndTheReplyIsShownOnce() throws Exception {
		LoginTest.register("9876500031");
		ResponsiveUIActivity chat = Robolectric.buildActivity(ResponsiveUIActivity.class).setup().get();
		send(chat, "When is the next rally?");
		Intent poller = pollerStart();
		String request = poller.getStringExtra("REQUESTID");
		// The poller started for a new request carries its id as both REQUESTID and TOID.
		assertEquals(request, poller.getStringExtra("TOID"));
		// The first message keeps exactly one request row locally.
		assertEquals(1, new RequestDao(new SqlHandler(context())).getrequestinfo().size());
		assertTrue(agentSide("agent").contains("When is the next rally?"));

		// Both replies are queued on the agent side before ChatService starts.
		agentSide("agent/reply?reqid=" + request + "&message=On%2020%20December");
		agentSide("agent/reply?reqid=" + request + "&message=At%20Kollam");
		// Built from the screen's own start intent, so it polls the same request.
		ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, poller).create().startCommand(0, 1);
		try {
			waitFor(() -> shownText(chat).contains("Agent : At Kollam"));
			// Sleeps 3.5 s more and idles, so a later poll has the chance to repeat a reply; the
			// exact list shows that none did.
			Thread.sleep(3500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("When is the next rally?|Agent : On 20 December|Agent : At Kollam|", shownText(chat));
		} finally {
			// Destroyed in finally so that polling stops even when an assertion fails.
			service.destroy();
		}
	}

	@Test
	public void anUnreachableServerIsAFailureNotACrash() throws Exception {
		MessageInfo message = new MessageInfo();
		message.setMessage("Are you there?");
		NWebServiceHandler service = new NWebServiceHandler(new SqlHandler(context()), "T1");
		// The first two calls run with the base URL pointing at a closed port. The other three are
		// expected to fail with the URL unchanged.
		assertFalse(offline(() -> service.sendMessageToAgent(message, null)).isSuccess());
		assertFalse(offline(() -> service.senddevicedetails("T1", "NA", "ANDROID")).isSuccess());
		assertFalse(service.getappdetails().isSuccess());
		assertFalse(new PWebServiceHandler().updateUserDetails(new UserInfo()).isSuccess());
		assertFalse(new PWebServiceHandler().addBookmark("T1", "Rally", "Bring papers").isSuccess());
	}

	/** What the screen asked of ChatService so far: "poll REQUESTID" or "stop" each. */
	static String serviceStarts() {
		// Drains the recorded starts, so each call reports only those made since the previous
		// call.
		StringBuilder starts = new StringBuilder();
		for (Intent i = shadowOf(context()).getNextStartedService(); i != null; i = shadowOf(context()).getNextStartedService()) {
			starts.append(i.getBooleanExtra("ISSTOP", false) ? "stop;" : "poll " + i.getStringExtra("REQUESTID") + ";");
		}
		return starts.toString();
	}

	@Test
	public void laterMessagesUseTheKeptRequestAndThePollerRunsWhileTheScreenIsOpen() throws Exception {
		LoginTest.register("9876500032");
		ActivityController<ResponsiveUIActivity> screen = Robolectric.buildActivity(ResponsiveUIActivity.class).setup();
		ResponsiveUIActivity chat = screen.get();
		send(chat, "First question");
		String request = pollerStart().getStringExtra("REQUESTID");
		send(chat, "Second question");
		waitFor(() -> agentSide("agent").contains("Second question"));
		assertEquals(1, new RequestDao(new SqlHandler(context())).getrequestinfo().size());
		assertTrue(agentSide("agent").contains("\"reqid\":\"" + request + "\",\"open\":true,\"messages\":[{\"from\":\"Ravi Kumar\",\"message\":\"First question\"},{\"from\":\"Ravi Kumar\",\"message\":\"Second question\"}]"));

		// Discards the starts made so far, so the later check sees only what closing the screen
		// asks.
		serviceStarts();
		// The adapter is kept from before destroy so that a broadcast arriving afterwards can be
		// checked against it.
		ListAdapter shown = ((ListView) chat.findViewById(R.id.mLiveChatList)).getAdapter();
		chat.onBackPressed();
		screen.pause().stop().destroy();
		assertEquals("stop;", serviceStarts());
		// A broadcast in ChatService's format after destroy; the list still holds only the two
		// questions sent.
		LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent(ChatService.BROADCAST_ACTION).putExtra("msgid", "x").putExtra("message", "late"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shown.getCount());

		// A new chat screen resumes polling with the kept request id rather than opening a new
		// one.
		Robolectric.buildActivity(ResponsiveUIActivity.class).setup();
		assertEquals("poll " + request + ";", serviceStarts());
	}
}
