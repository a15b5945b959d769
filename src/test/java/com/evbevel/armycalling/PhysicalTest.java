/*
 * Robolectric tests for the pull-ups and pedometer screens. A workout or a run is driven through
 * its dialogs, the system clock and a fake accelerometer, and its record is then checked in the
 * local history, on the leader board and in the share text. A pull-ups workout waits for the goal
 * dialog, answers it, starts the timer, moves the clock, and lets the timer redraw one task at a
 * time before the count is entered. A run registers an accelerometer with the sensor shadow and
 * feeds it pairs of readings. Lists fill only after their screen is set up, so every list check
 * waits until the adapter has rows.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.pedometer.Pedometer;
import com.evbevel.pedometer.Pedometercomparison;
import com.evbevel.pullups.PullupsActivity;
import com.evbevel.pullups.PullupsComparisonActivity;
import com.evbevel.pullups.PullupsCountActivity;
import com.evbevel.pullups.PullupsHistroy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class PhysicalTest extends AppTest {

	/** Answers the count dialog that is showing with the number and presses OK. */
	static void answer(String count) {
		answer(ShadowDialog.getLatestDialog(), count);
	}

	/**
	 * Takes the dialog itself, so one dialog can be answered several times even after newer
	 * dialogs or toasts appear.
	 */
	static void answer(Dialog dialog, String count) {
		((EditText) dialog.findViewById(R.id.userspullupscount)).setText(count);
		dialog.findViewById(R.id.okbutton).performClick();
	}

	/** Runs the main looper's tasks one at a time (its timer posts itself again at once) until the timer shows. */
	static void tick(PullupsCountActivity count) {
		TextView timer = (TextView) count.findViewById(R.id.count_value);
		// Fifty tasks bound the loop: a timer that never writes leaves the text empty, and the
		// caller's assertion fails instead of the test hanging.
		for (int i = 0; i < 50 && timer.getText().length() == 0; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** A pull-ups workout: goal set, timed for the duration, the count entered. */
	static PullupsCountActivity workout(String goal, Duration time, String done) {
		PullupsCountActivity count = Robolectric.buildActivity(PullupsCountActivity.class).setup().get();
		// The goal dialog is posted after the screen starts, so two seconds of looper time pass
		// before answer reads the latest dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		answer(goal);
		count.findViewById(R.id.start_workout).performClick();
		// The timer shows the time the system clock moved; for 65 s it reads 1 m : 05 S.
		ShadowSystemClock.advanceBy(time);
		tick(count);
		count.findViewById(R.id.complet_btn).performClick();
		answer(done);
		return count;
	}

	static ListView listed(android.app.Activity screen, int list) throws Exception {
		ListView view = (ListView) screen.findViewById(list);
		waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
		return view;
	}

	static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void pullupsAreCountedKeptAndRanked() throws Exception {
		LoginTest.register("9876500021");
		// Goal 10, 65 seconds, 8 done: the timer reads 1 m : 05 S, and completing the workout
		// starts the history screen.
		PullupsCountActivity count = workout("10", Duration.ofSeconds(65), "8");
		assertEquals("1 m : 05 S", text(count.getWindow().getDecorView(), R.id.count_value));
		assertEquals("com.evbevel.pullups.PullupsHistroy", nextScreen(count));

		// History filters by the target extra; with Pullups, capital P, the 8 just entered appears
		// in the distance column of the first row.
		PullupsHistroy history = Robolectric.buildActivity(PullupsHistroy.class,
				new Intent(context(), PullupsHistroy.class).putExtra("target", "Pullups")).setup().get();
		ListView rows = listed(history, R.id.pullupshistroylist);
		assertEquals("8", text(rows.getAdapter().getView(0, null, rows), R.id.distance));

		String token = storage().getToken(context());
		// The upload runs in the background, so the test polls the service itself with the saved
		// token until the Fitness data holds 8 pull-ups, and only then builds the board.
		waitFor(() -> new ServiceFactory().getChatWebService(null, token).leaderdetails().getResponseData().get("Fitness").toString()
				.contains("\"noofpullups\":\"8\""));
		PullupsComparisonActivity board = Robolectric.buildActivity(PullupsComparisonActivity.class,
				new Intent(context(), PullupsComparisonActivity.class).putExtra("target", "pullups")).setup().recreate().get();
		ListView leaders = listed(board, R.id.leaderlist);
		// The test does not fix the board's order, so it reads every row; one must show the
		// registered user's name with 8 in ranktxt.
		boolean found = false;
		for (int i = 0; i < leaders.getAdapter().getCount(); i++) {
			android.view.View row = leaders.getAdapter().getView(i, null, leaders);
			found |= text(row, R.id.nametxt).equals("Ravi Kumar") && text(row, R.id.ranktxt).equals("8");
		}
		assertTrue(found);
	}

	@Test
	public void theCountDialogsRefuseAZeroOrMissingCount() {
		PullupsCountActivity count = Robolectric.buildActivity(PullupsCountActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A goal of 0 and an empty goal give different toasts, and both are matched exactly as the
		// app writes them.
		answer("0");
		assertEquals("Please set your gaol more than 0 !", ShadowToast.getTextOfLatestToast());
		answer("");
		assertEquals("Please set your goal", ShadowToast.getTextOfLatestToast());
		// The spaced goal is accepted, and the test goes on to the workout without checking any
		// toast.
		answer(" 5 ");
		// complet_btn is pressed once before the start. The dialog used below is the latest one
		// after the second press, made once the timer has shown.
		count.findViewById(R.id.complet_btn).performClick();
		count.findViewById(R.id.start_workout).performClick();
		tick(count);
		count.findViewById(R.id.complet_btn).performClick();
		Dialog completed = ShadowDialog.getLatestDialog();
		// This one dialog is answered twice, 0 and then empty. Each refusal has its own message:
		// an alert for 0, a toast for empty.
		answer(completed, "0");
		assertEquals("Please try atleast one pullups", lastAlert());
		answer(completed, "");
		assertEquals("Enter valid value", ShadowToast.getTextOfLatestToast());

		// Left with its clock running, the screen stops the clock.
		ActivityController<PullupsCountActivity> left = Robolectric.buildActivity(PullupsCountActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		answer("5");
		left.get().findViewById(R.id.start_workout).performClick();
		tick(left.get());
		left.get().onBackPressed();
		// The text is read after destroy and again after the clock moves 5 s and five tasks run; a
		// timer still posting would change it.
		left.pause().stop().destroy();
		String shown = text(left.get().getWindow().getDecorView(), R.id.count_value);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(shown, text(left.get().getWindow().getDecorView(), R.id.count_value));
	}

	/** Starts a run and takes the steps, as the accelerometer gives them. */
	static Pedometer run(int steps) {
		// The sensor manager shadow has no accelerometer until one is added, so it is added before
		// the Pedometer screen is built and started.
		SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Pedometer run = Robolectric.buildActivity(Pedometer.class).setup().get();
		run.findViewById(R.id.start).performClick();
		for (int step = 0; step < steps; step++) {
			// One step is one high reading followed by one low reading. {3, 4, 12} has magnitude
			// 13 and {0, 1, 9.5} about 9.55, close to gravity; 700 such pairs read as 700 steps.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 3, 4, 12 }).build());
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 1, 9.5f }).build());
		}
		return run;
	}

	@Test
	public void aRunOfSensorStepsIsCountedKeptListedAndRanked() throws Exception {
		LoginTest.register("9876500022");
		// A launcher that is left by back and destroyed must start nothing, even after the 2 s in
		// which a kept launcher starts Pedometer.
		ActivityController<Pedometer_launcher> left = Robolectric.buildActivity(Pedometer_launcher.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
		Pedometer_launcher launcher = Robolectric.buildActivity(Pedometer_launcher.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("com.evbevel.pedometer.Pedometer", nextScreen(launcher));

		Pedometer run = run(700);
		// 270 s on the clock become the run's time, 4 m 30 s. 700 steps give 533 m, shown as 0.5
		// km to one place. The DAO stores km~m~time~, joined by tildes.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(270));
		assertEquals("700", text(run.getWindow().getDecorView(), R.id.step_value));
		run.findViewById(R.id.stop).performClick();
		assertEquals("533 M", text(run.getWindow().getDecorView(), R.id.distance_value));
		assertEquals("com.evbevel.pullups.PullupsHistroy", nextScreen(run));
		assertEquals("0.5~533~4 m 30 s ~", new MessageDao(new SqlHandler(context())).getPedoData());

		PullupsHistroy history = Robolectric.buildActivity(PullupsHistroy.class,
				new Intent(context(), PullupsHistroy.class).putExtra("target", "pedometer")).setup().recreate().get();
		ListView rows = listed(history, R.id.pullupshistroylist);
		assertEquals("0.5 KM (533 M)", text(rows.getAdapter().getView(0, null, rows), R.id.distance));

		Pedometercomparison board = Robolectric.buildActivity(Pedometercomparison.class,
				new Intent(context(), Pedometercomparison.class).putExtra("target", "pedometer")).setup().recreate().get();
		ListView leaders = listed(board, R.id.leaderlist);
		android.view.View first = leaders.getAdapter().getView(0, null, leaders);
		// The board writes the same run as 533 M and 4 : 30  Sec, with two spaces before Sec.
		assertEquals("533 M", text(first, R.id.distance_txt));
		assertEquals("4 : 30  Sec", text(first, R.id.time_txt));

		// 1,600 m, the army's run, ends the run by itself and is listed as passed; the short run as failed.
		run = run(2200);
		// 2200 pairs are fed, but the count stops at 2100, the 1600 m mark. 533 m for 700 steps
		// and 1600 m for 2100 steps are both about 0.762 m a step, so the last 100 pairs arrive
		// after the run has ended.
		assertEquals("2100", text(run.getWindow().getDecorView(), R.id.step_value));
		assertEquals("com.evbevel.pullups.PullupsHistroy", nextScreen(run));
		history = Robolectric.buildActivity(PullupsHistroy.class,
				new Intent(context(), PullupsHistroy.class).putExtra("target", "pedometer")).setup().get();
		rows = listed(history, R.id.pullupshistroylist);
		assertEquals(2, rows.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			android.view.View row = rows.getAdapter().getView(i, null, rows);
			// Rows are told apart by their distance, not their position, so the check holds in
			// whichever order the history lists the two runs.
			int mark = text(row, R.id.distance).equals("1.6 KM (1600 M)") ? R.drawable.thumb : R.drawable.thumbdwn;
			assertEquals(mark, shadowOf(row.findViewById(R.id.status).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void historyShowsTheTargetsOwnRecordsAndTheWorkoutMenuSharesTheLastRun() throws Exception {
		// With no pedometer record stored yet, the history shows its empty text.
		PullupsHistroy empty = Robolectric.buildActivity(PullupsHistroy.class,
				new Intent(context(), PullupsHistroy.class).putExtra("target", "pedometer")).setup().get();
		assertEquals("NO HISTORY AVAILABLE", text(empty.getWindow().getDecorView(), R.id.nohistroytxt));

		PullupsActivity menu = Robolectric.buildActivity(PullupsActivity.class,
				new Intent(context(), PullupsActivity.class).putExtra("target", "pedometer")).setup().get();
		// The workout menu built with target pedometer starts the Pedometer screen from its start
		// button.
		menu.findViewById(R.id.startbtn_peto).performClick();
		assertEquals("com.evbevel.pedometer.Pedometer", nextScreen(menu));
		// A pull-ups workout adds nothing to the pedometer history, so its empty text stays.
		workout("5", Duration.ofSeconds(30), "4");
		PullupsHistroy runs = Robolectric.buildActivity(PullupsHistroy.class,
				new Intent(context(), PullupsHistroy.class).putExtra("target", "pedometer")).setup().get();
		assertEquals("NO HISTORY AVAILABLE", text(runs.getWindow().getDecorView(), R.id.nohistroytxt));

		PullupsActivity pullups = Robolectric.buildActivity(PullupsActivity.class,
				new Intent(context(), PullupsActivity.class).putExtra("target", "Pullups")).setup().recreate().get();
		// The share button starts a chooser holding the share intent in EXTRA_INTENT, as
		// Intent.createChooser does. Saving a count of 32 moves the shared text from goal 01 to
		// goal 05, and the test pins both exact strings.
		pullups.findViewById(R.id.sharebtn).performClick();
		Intent share = shadowOf(pullups).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hi Friends,I achieved goal 01 in Armycalling App", share.getStringExtra(Intent.EXTRA_TEXT));
		storage().savePullupscount(context(), "32");
		pullups.findViewById(R.id.sharebtn).performClick();
		share = shadowOf(pullups).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hi Friends,I achieved goal 05 in Armycalling App", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
