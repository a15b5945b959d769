/*
 * The criteria list is fetched once and kept, a criterion lists its subjects, a set is downloaded
 * before its first opening, and a test is scored against the stored answers before it offers the
 * next set. Back asks before quitting, and the timer ends the test. Each screen passes its choice
 * on in extras: Id for the criterion, category for the subject, qset for the number of sets and
 * limit for the set index. The helpers open screens with those extras and drive the answers and
 * dialogs.
 */
package com.evbevel.armycalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.OnlinetestInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class OnlineTestTest extends AppTest {

	static MessageDao dao() {
		return new MessageDao(new SqlHandler(context()));
	}

	/** Opens the online test tab and waits for the criteria to be listed. */
	static Onlinetest_launcher openLauncher() throws Exception {
		Onlinetest_launcher launcher = Robolectric.buildActivity(Onlinetest_launcher.class).setup().get();
		ListView list = (ListView) launcher.findViewById(R.id.listview);
		// The adapter is set once the criteria arrive, so this waits for the fetch.
		waitFor(() -> list.getAdapter() != null);
		return launcher;
	}

	static Intent toSets(String subject) {
		// qset is a double, the type in which the subject list sends it.
		return new Intent(context(), Onlinetest_model_selector.class).putExtra("category", subject).putExtra("Id", "1").putExtra("qset", 2.0);
	}

	static Intent toTest(int set) {
		return new Intent(context(), Onlinetest.class).putExtra("category", "Arithmetic").putExtra("Id", "1").putExtra("limit", set);
	}

	/** Downloads the set through the set grid, as a user picking it does. */
	static String downloadSet(int set) throws Exception {
		openLauncher();
		Onlinetest_model_selector sets = Robolectric.buildActivity(Onlinetest_model_selector.class, toSets("Arithmetic")).setup().get();
		GridView grid = (GridView) sets.findViewById(R.id.gridview);
		// The grid position is the set index, counted from zero.
		grid.performItemClick(null, set, set);
		// A first opening downloads the set before starting the test, so waiting for the next
		// screen waits for the download.
		return nextScreen(sets);
	}

	@Test
	public void theCriteriaAreFetchedOnceKeptAndListed() throws Exception {
		Onlinetest_launcher launcher = openLauncher();
		ListView list = (ListView) launcher.findViewById(R.id.listview);
		// Two criteria, both listed and stored.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, dao().getCriteriaDetails().size());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("Soldier General Duty", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// The first button opens the criterion's subjects and passes its Id.
		row.findViewById(R.id.firstButton).performClick();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Onlinetest_category.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("Id"));

		// Opening the list again must not store the criteria twice.
		openLauncher();
		assertEquals(2, dao().getCriteriaDetails().size());
	}

	@Test
	public void aCriterionListsItsSubjectsAndOpensTheirSets() throws Exception {
		openLauncher();
		Onlinetest_category subjects = Robolectric.buildActivity(Onlinetest_category.class,
				new Intent(context(), Onlinetest_category.class).putExtra("Id", "1")).setup().get();
		ListView list = (ListView) subjects.findViewById(R.id.list_test_category);
		assertEquals(2, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.category_text);
		// The row shows the subject and its set count.
		assertEquals("Percentages\n2 sets of 20 questions", row.getText().toString());
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(subjects).getNextStartedActivity();
		assertEquals("Arithmetic", next.getStringExtra("category"));
		assertEquals("1", next.getStringExtra("Id"));
		// Delta 0: qset arrives unchanged.
		assertEquals(2.0, next.getDoubleExtra("qset", 0), 0);
	}

	@Test
	public void aSetWithoutItsQuestionsIsDownloadedFirstThenOpened() throws Exception {
		assertEquals(".Onlinetest", downloadSet(0));
		List<OnlinetestInfo> questions = dao().getQuestionDetails("Arithmetic", "1", 0);
		assertEquals(20, questions.size());
		// Ids read criterion-subject-number, counted from 1, so the second question is
		// 1-Arithmetic-2.
		assertEquals("1-Arithmetic-2", questions.get(1).getQues_Id());
		// Only set 0 is marked downloaded; set 1 is still 0.
		assertEquals(1, dao().getUnlockedGrid("Arithmetic", "1").get(0).getDownloaded());
		assertEquals(0, dao().getUnlockedGrid("Arithmetic", "1").get(1).getDownloaded());

		Onlinetest_model_selector sets = Robolectric.buildActivity(Onlinetest_model_selector.class, toSets("Arithmetic")).setup().get();
		((GridView) sets.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		Intent stored = shadowOf(sets).getNextStartedActivity();
		// A stored set opens at once with its index as limit, and its questions are not added
		// again.
		assertEquals(0, stored.getIntExtra("limit", -1));
		assertEquals(20, dao().getQuestionDetails("Arithmetic", "1", 0).size());

		// Recreated, both screens show what they showed.
		sets = Robolectric.buildActivity(Onlinetest_model_selector.class, toSets("Arithmetic")).setup().recreate().get();
		assertEquals(2, ((GridView) sets.findViewById(R.id.gridview)).getAdapter().getCount());
		Onlinetest test = Robolectric.buildActivity(Onlinetest.class, stored).setup().recreate().get();
		// Questions are numbered from 1 on screen.
		assertEquals("1 . " + questions.get(0).getQues(), ((TextView) test.findViewById(R.id.quen)).getText().toString());
	}

	/** Answers the set's first fifteen questions right and the rest wrong, submits; returns the score. */
	static String answer(Onlinetest test, List<OnlinetestInfo> questions) {
		for (int q = 0; q < 20; q++) {
			// Answer letters a to d map to options 1 to 4; answer "c" gives 3.
			int right = "abcd".indexOf(questions.get(q).getAnswer()) + 1;
			// A wrong choice moves on by one, so 3 becomes 4 and 4 wraps to 1.
			int chosen = q < 15 ? right : right % 4 + 1;
			// The question index is the id suffix, with none for question 0: choosing 2 for
			// question 15 clicks option215.
			String id = "option" + chosen + (q == 0 ? "" : String.valueOf(q));
			test.findViewById(test.getResources().getIdentifier(id, "id", test.getPackageName())).performClick();
		}
		test.findViewById(R.id.submit).performClick();
		// The score is read from the score dialog's scoreVal text.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.scoreVal)).getText().toString();
	}

	/** OK on the score, "Yes" to the next test; returns the next test's start once it is asked for. */
	static Intent nextTest(Onlinetest test) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
		// After OK the app asks whether to continue, and the title is matched exactly.
		assertEquals("Would you like to start the next test ?", shadowOf(next).getTitle().toString());
		next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent nextTest = null;
		// Polls as waitFor does, but returns null after 15 s instead of failing.
		for (long end = System.currentTimeMillis() + 15000; nextTest == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			nextTest = shadowOf(test).getNextStartedActivity();
		}
		return nextTest;
	}

	@Test
	public void aTestIsScoredAgainstTheStoredAnswersAndLeadsToTheNextSet() throws Exception {
		downloadSet(0);
		Onlinetest test = Robolectric.buildActivity(Onlinetest.class, toTest(0)).setup().get();
		// 15 of 20 right gives a score of 15.
		assertEquals("15", answer(test, dao().getQuestionDetails("Arithmetic", "1", 0)));
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Thirteen minutes pass after the submit and no time-up alert replaces the score's alert.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(13));
		assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
		// "Yes" downloads set 1 and then opens it with limit 1.
		assertEquals(1, nextTest(test).getIntExtra("limit", -1));
		List<OnlinetestInfo> second = dao().getQuestionDetails("Arithmetic", "1", 1);
		assertEquals(20, second.size());
		assertEquals("What is 37 + 46?", second.get(0).getQues());

		// The stand-in holds two sets a subject: after the second, the next test has no questions.
		test = Robolectric.buildActivity(Onlinetest.class, toTest(1)).setup().get();
		assertEquals("15", answer(test, second));
		Intent third = nextTest(test);
		// Going past the last set still starts a test, with limit 2 and no stored questions. The
		// last line only checks that such a screen can be created.
		assertEquals(2, third.getIntExtra("limit", -1));
		assertEquals(0, dao().getQuestionDetails("Arithmetic", "1", 2).size());
		Robolectric.buildActivity(Onlinetest.class, third).setup();
	}

	@Test
	public void backAsksBeforeLeavingAndTheTimerEndsTheTest() throws Exception {
		downloadSet(0);
		Onlinetest test = Robolectric.buildActivity(Onlinetest.class, toTest(0)).setup().get();
		test.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// Back only asks; the test stays open until the user confirms.
		assertEquals("Do you really wish to quit Exam ?", shadowOf(quit).getTitle().toString());
		assertFalse(test.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// After 30 s the countdown shows 689 or 690, depending on where the tick lands.
		assertTrue(((TextView) test.findViewById(R.id.timerText)).getText().toString().matches("Ends in: 6(89|90)"));
		// Twelve more minutes run out the timer, and its alert appears over the quit question.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(12));
		AlertDialog timeUp = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(timeUp).getTitle().toString().startsWith("Time Completed !"));

		// The earlier quit dialog still works: confirming it finishes the test.
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(test.isFinishing());
	}
}
