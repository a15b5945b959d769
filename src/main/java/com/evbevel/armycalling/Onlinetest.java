/*
 * Runs a timed, twenty-question multiple-choice test and then offers the next set. onCreate reads
 * category, Id and limit, builds the service and MessageDao, binds the fixed question and option
 * views, and calls loadData. loadData fills those views from MessageDao, wires each option to
 * record a letter on its question item and starts a twelve-minute CountDownTimer. submitClick
 * passes the shared listDataHeader to MessageDao.insertTest for the score, shows it, and can list
 * the correct answers through AnswersAdapter. Confirming the score sends it through the service
 * and offers a next test, which onlinetestTask downloads in the background, stores through
 * MessageDao and opens by relaunching this activity with limit raised by one.
 */
package com.evbevel.armycalling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.OnlinetestInfo;
import com.evbevel.armycalling.info.ResponseInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Onlinetest extends Activity {
	/**
	 * Twenty question labels: quen holds question 1 and quenN holds question N + 1, matching list
	 * indexes 0 to 19 in loadData.
	 */
	TextView timerText, quen, quen1, quen2, quen3, quen4, quen5, quen6, quen7, quen8, quen9, quen10, quen11, quen12,
			quen13, quen14, quen15, quen16, quen17, quen18, quen19;
	public static String answers = "";
	LinearLayout scrollview;
	CountDownTimer timer;
	/**
	 * Questions of the current set. The option listeners write the picked letter into each item's
	 * score, and submitClick, AnswersAdapter and the background download also use the list.
	 * Listeners look the field up at click time, so once loadData replaces the list they act on
	 * the new one.
	 */
	ArrayList<OnlinetestInfo> listDataHeader;
	Button backref, submit;
	TextView headerText;
	RadioGroup radio_group, radio_group1, radio_group2, radio_group3, radio_group4, radio_group5, radio_group6,
			radio_group7, radio_group8, radio_group9, radio_group10, radio_group11, radio_group12, radio_group13,
			radio_group14, radio_group15, radio_group16, radio_group17, radio_group18, radio_group19;
	/**
	 * Option buttons are named optionXY: X is the option number 1 to 4 and Y is the list index of
	 * the question, with Y left out for index 0. For example, option37 is option 3 of index 7,
	 * shown as question 8, and option410 is option 4 of index 10.
	 */
	RadioButton option1, option2, option3, option4, option11, option21, option31, option41, option12, option22,
			option32, option42, option13, option23, option33, option43, option14, option24, option34, option44,
			option15, option25, option35, option45, option16, option26, option36, option46, option17, option27,
			option37, option47, option18, option28, option38, option48, option19, option29, option39, option49,
			option110, option210, option310, option410, option111, option211, option311, option411, option112,
			option212, option312, option412, option113, option213, option313, option413, option114, option214,
			option314, option414, option115, option215, option315, option415, option116, option216, option316,
			option416, option117, option217, option317, option417, option118, option218, option318, option418,
			option119, option219, option319, option419;
	SqlHandler sqlHandler;
	MessageDao test_data;
	ProgressDialog progressDialog;
	Helperclass mHelper = new Helperclass();
	private String category = "";
	String id;
	/**
	 * Row holder for AnswersAdapter.getView. It is a single activity field, so each getView call
	 * overwrites it before using it.
	 */
	OnlineTestLoader holder;
	/**
	 * limit is the set counter. loadData passes it to MessageDao, the download asks for the
	 * following set and tags items with set number limit + 1, and the relaunch passes limit + 1.
	 * score holds the value returned by MessageDao.insertTest.
	 */
	int score = 0, ascore = 0, bscore = 0, cscore = 0, dscore = 0, limit;
	DataStorage mDataStorage = new DataStorage();
	private Onlinetest_category.OnlineTestAdapter onlinetestadapter;
	private AnswersAdapter answersAdapter;
	ListView testline__list_ref;
	/**
	 * Set by CallOnlineTestAPIService from the download response; status and message only go to
	 * the log.
	 */
	protected String mResponse_arrlist;
	protected String mResponseMessage;
	protected String mResponseStatus;
	/**
	 * Built in onCreate with the stored token and used for the score update and the question
	 * download.
	 */
	IChatWebService service;

	/**
	 * Reads the test parameters, from the launching Intent on a fresh start or from the saved
	 * Bundle after recreation, then binds views and loads the set. Without extras, category and id
	 * are null and limit is 0, and those values reach MessageDao.getQuestionDetails unchanged.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlinetest);
		// A saved Bundle is passed only when the system recreates the activity, and it then holds
		// what onSaveInstanceState wrote rather than the original extras.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				category = null;
				id = null;
				limit = 0;
			} else {
				category = extras.getString("category");
				id = extras.getString("Id");
				// Bundle.getInt returns 0 for an absent key, so a missing limit starts at set 0.
				limit = extras.getInt("limit");
			}
		} else {
			// onSaveInstanceState keeps all three keys. A missing "limit" unboxes null and throws
			// a NullPointerException.
			category = (String) savedInstanceState.getSerializable("category");
			id = (String) savedInstanceState.getSerializable("Id");
			limit = (Integer) savedInstanceState.getSerializable("limit");
		}

		// sqlHandler must exist before the service and MessageDao are built on it, because loadData
		// queries through test_data.
		sqlHandler = new SqlHandler(this);
		// The factory gets the SQL handler and the token from DataStorage; the resulting service
		// is used later for UpdateScore and OnlineTestService.
		ServiceFactory serviceFactory = new ServiceFactory();
		service = serviceFactory.getChatWebService(sqlHandler, mDataStorage.getToken(this));
		test_data = new MessageDao(sqlHandler);
		testline__list_ref = (ListView) findViewById(R.id.testline_list);

		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		timerText = (TextView) findViewById(R.id.timerText);
		// Every option view is bound here, before loadData runs, because loadData sets their text
		// and listeners.
		option1 = (RadioButton) findViewById(R.id.option1);
		option11 = (RadioButton) findViewById(R.id.option11);
		option12 = (RadioButton) findViewById(R.id.option12);
		option13 = (RadioButton) findViewById(R.id.option13);
		option14 = (RadioButton) findViewById(R.id.option14);
		option15 = (RadioButton) findViewById(R.id.option15);
		option16 = (RadioButton) findViewById(R.id.option16);
		option17 = (RadioButton) findViewById(R.id.option17);
		option18 = (RadioButton) findViewById(R.id.option18);
		option19 = (RadioButton) findViewById(R.id.option19);
		option110 = (RadioButton) findViewById(R.id.option110);
		option111 = (RadioButton) findViewById(R.id.option111);
		option112 = (RadioButton) findViewById(R.id.option112);
		option113 = (RadioButton) findViewById(R.id.option113);
		option114 = (RadioButton) findViewById(R.id.option114);
		option115 = (RadioButton) findViewById(R.id.option115);
		option116 = (RadioButton) findViewById(R.id.option116);
		option117 = (RadioButton) findViewById(R.id.option117);
		option118 = (RadioButton) findViewById(R.id.option118);
		option119 = (RadioButton) findViewById(R.id.option119);

		option2 = (RadioButton) findViewById(R.id.option2);
		option21 = (RadioButton) findViewById(R.id.option21);
		option22 = (RadioButton) findViewById(R.id.option22);
		option23 = (RadioButton) findViewById(R.id.option23);
		option24 = (RadioButton) findViewById(R.id.option24);
		option25 = (RadioButton) findViewById(R.id.option25);
		option26 = (RadioButton) findViewById(R.id.option26);
		option27 = (RadioButton) findViewById(R.id.option27);
		option28 = (RadioButton) findViewById(R.id.option28);
		option29 = (RadioButton) findViewById(R.id.option29);

		option210 = (RadioButton) findViewById(R.id.option210);
		option211 = (RadioButton) findViewById(R.id.option211);
		option212 = (RadioButton) findViewById(R.id.option212);
		option213 = (RadioButton) findViewById(R.id.option213);
		option214 = (RadioButton) findViewById(R.id.option214);
		option215 = (RadioButton) findViewById(R.id.option215);
		option216 = (RadioButton) findViewById(R.id.option216);
		option217 = (RadioButton) findViewById(R.id.option217);
		option218 = (RadioButton) findViewById(R.id.option218);
		option219 = (RadioButton) findViewById(R.id.option219);

		option3 = (RadioButton) findViewById(R.id.option3);
		option31 = (RadioButton) findViewById(R.id.option31);
		option32 = (RadioButton) findViewById(R.id.option32);
		option33 = (RadioButton) findViewById(R.id.option33);
		option34 = (RadioButton) findViewById(R.id.option34);
		option35 = (RadioButton) findViewById(R.id.option35);
		option36 = (RadioButton) findViewById(R.id.option36);
		option37 = (RadioButton) findViewById(R.id.option37);
		option38 = (RadioButton) findViewById(R.id.option38);
		option39 = (RadioButton) findViewById(R.id.option39);

		option310 = (RadioButton) findViewById(R.id.option310);
		option311 = (RadioButton) findViewById(R.id.option311);
		option312 = (RadioButton) findViewById(R.id.option312);
		option313 = (RadioButton) findViewById(R.id.option313);
		option314 = (RadioButton) findViewById(R.id.option314);
		option315 = (RadioButton) findViewById(R.id.option315);
		option316 = (RadioButton) findViewById(R.id.option316);
		option317 = (RadioButton) findViewById(R.id.option317);
		option318 = (RadioButton) findViewById(R.id.option318);
		option319 = (RadioButton) findViewById(R.id.option319);

		option4 = (RadioButton) findViewById(R.id.option4);
		option41 = (RadioButton) findViewById(R.id.option41);
		option42 = (RadioButton) findViewById(R.id.option42);
		option43 = (RadioButton) findViewById(R.id.option43);
		option44 = (RadioButton) findViewById(R.id.option44);
		option45 = (RadioButton) findViewById(R.id.option45);
		option46 = (RadioButton) findViewById(R.id.option46);
		option47 = (RadioButton) findViewById(R.id.option47);
		option48 = (RadioButton) findViewById(R.id.option48);
		option49 = (RadioButton) findViewById(R.id.option49);

		option410 = (RadioButton) findViewById(R.id.option410);
		option411 = (RadioButton) findViewById(R.id.option411);
		option412 = (RadioButton) findViewById(R.id.option412);
		option413 = (RadioButton) findViewById(R.id.option413);
		option414 = (RadioButton) findViewById(R.id.option414);
		option415 = (RadioButton) findViewById(R.id.option415);
		option416 = (RadioButton) findViewById(R.id.option416);
		option417 = (RadioButton) findViewById(R.id.option417);
		option418 = (RadioButton) findViewById(R.id.option418);
		option419 = (RadioButton) findViewById(R.id.option419);

		// loadData hides this container when MessageDao returns no questions.
		scrollview = (LinearLayout) findViewById(R.id.scrollview);

		quen = (TextView) findViewById(R.id.quen);
		quen1 = (TextView) findViewById(R.id.quen1);
		quen2 = (TextView) findViewById(R.id.quen2);
		quen3 = (TextView) findViewById(R.id.quen3);
		quen4 = (TextView) findViewById(R.id.quen4);
		quen5 = (TextView) findViewById(R.id.quen5);
		quen6 = (TextView) findViewById(R.id.quen6);
		quen7 = (TextView) findViewById(R.id.quen7);
		quen8 = (TextView) findViewById(R.id.quen8);
		quen9 = (TextView) findViewById(R.id.quen9);
		quen10 = (TextView) findViewById(R.id.quen10);
		quen11 = (TextView) findViewById(R.id.quen11);
		quen12 = (TextView) findViewById(R.id.quen12);
		quen13 = (TextView) findViewById(R.id.quen13);
		quen14 = (TextView) findViewById(R.id.quen14);
		quen15 = (TextView) findViewById(R.id.quen15);
		quen16 = (TextView) findViewById(R.id.quen16);
		quen17 = (TextView) findViewById(R.id.quen17);
		quen18 = (TextView) findViewById(R.id.quen18);
		quen19 = (TextView) findViewById(R.id.quen19);

		backref = (Button) findViewById(R.id.back);
		submit = (Button) findViewById(R.id.submit);
		headerText = (TextView) findViewById(R.id.headerText);
		// The header shows the category taken from the extras or the saved state.
		headerText.setText(category);

		// The on-screen back button and the hardware back key both go through backClicked, so
		// leaving always asks for confirmation first.
		backref.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				backClicked();
			}
		});

		// Submit scores whatever letters the option listeners have recorded up to that moment.
		submit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				submitClick();
			}
		});
		// loadData runs last, once every view it touches is bound.
		loadData();

	}

	/**
	 * Fetches the set for category, id and limit from MessageDao. It either fills the screen or,
	 * when the result is empty, hides the question area without starting a timer. A non-empty
	 * result must hold at least twenty items, because indexes 0 to 19 are read directly. The
	 * timer's Retry button can call it again, which replaces the list, re-attaches the listeners
	 * and starts a fresh timer.
	 */
	public void loadData() {
		// The empty list made here is replaced at once by the MessageDao result, which becomes the
		// shared listDataHeader.
		listDataHeader = new ArrayList<OnlinetestInfo>();
		listDataHeader = test_data.getQuestionDetails(category, id, limit);
		if (listDataHeader.size() > 0) {
			// Labels are one-based while indexes are zero-based: index 0 shows as "1 . " followed
			// by the question text, and index 19 as "20 . ".
			quen.setText("1 . " + listDataHeader.get(0).getQues());
			quen1.setText("2 . " + listDataHeader.get(1).getQues());
			quen2.setText("3 . " + listDataHeader.get(2).getQues());
			quen3.setText("4 . " + listDataHeader.get(3).getQues());
			quen4.setText("5 . " + listDataHeader.get(4).getQues());
			quen5.setText("6 . " + listDataHeader.get(5).getQues());
			quen6.setText("7 . " + listDataHeader.get(6).getQues());
			quen7.setText("8 . " + listDataHeader.get(7).getQues());
			quen8.setText("9 . " + listDataHeader.get(8).getQues());
			quen9.setText("10 . " + listDataHeader.get(9).getQues());
			quen10.setText("11 . " + listDataHeader.get(10).getQues());
			quen11.setText("12 . " + listDataHeader.get(11).getQues());
			quen12.setText("13 . " + listDataHeader.get(12).getQues());
			quen13.setText("14 . " + listDataHeader.get(13).getQues());
			quen14.setText("15 . " + listDataHeader.get(14).getQues());
			quen15.setText("16 . " + listDataHeader.get(15).getQues());
			quen16.setText("17 . " + listDataHeader.get(16).getQues());
			quen17.setText("18 . " + listDataHeader.get(17).getQues());
			quen18.setText("19 . " + listDataHeader.get(18).getQues());
			quen19.setText("20 . " + listDataHeader.get(19).getQues());

			// Each question item supplies four option texts, and getOption_1 to getOption_4 go to
			// the buttons whose first digit is 1 to 4.
			option1.setText(listDataHeader.get(0).getOption_1());
			option2.setText(listDataHeader.get(0).getOption_2());
			option3.setText(listDataHeader.get(0).getOption_3());
			option4.setText(listDataHeader.get(0).getOption_4());

			option11.setText(listDataHeader.get(1).getOption_1());
			option21.setText(listDataHeader.get(1).getOption_2());
			option31.setText(listDataHeader.get(1).getOption_3());
			option41.setText(listDataHeader.get(1).getOption_4());

			option12.setText(listDataHeader.get(2).getOption_1());
			option22.setText(listDataHeader.get(2).getOption_2());
			option32.setText(listDataHeader.get(2).getOption_3());
			option42.setText(listDataHeader.get(2).getOption_4());

			option13.setText(listDataHeader.get(3).getOption_1());
			option23.setText(listDataHeader.get(3).getOption_2());
			option33.setText(listDataHeader.get(3).getOption_3());
			option43.setText(listDataHeader.get(3).getOption_4());

			option14.setText(listDataHeader.get(4).getOption_1());
			option24.setText(listDataHeader.get(4).getOption_2());
			option34.setText(listDataHeader.get(4).getOption_3());
			option44.setText(listDataHeader.get(4).getOption_4());

			option15.setText(listDataHeader.get(5).getOption_1());
			option25.setText(listDataHeader.get(5).getOption_2());
			option35.setText(listDataHeader.get(5).getOption_3());
			option45.setText(listDataHeader.get(5).getOption_4());

			option16.setText(listDataHeader.get(6).getOption_1());
			option26.setText(listDataHeader.get(6).getOption_2());
			option36.setText(listDataHeader.get(6).getOption_3());
			option46.setText(listDataHeader.get(6).getOption_4());

			option17.setText(listDataHeader.get(7).getOption_1());
			option27.setText(listDataHeader.get(7).getOption_2());
			option37.setText(listDataHeader.get(7).getOption_3());
			option47.setText(listDataHeader.get(7).getOption_4());

			option18.setText(listDataHeader.get(8).getOption_1());
			option28.setText(listDataHeader.get(8).getOption_2());
			option38.setText(listDataHeader.get(8).getOption_3());
			option48.setText(listDataHeader.get(8).getOption_4());

			option19.setText(listDataHeader.get(9).getOption_1());
			option29.setText(listDataHeader.get(9).getOption_2());
			option39.setText(listDataHeader.get(9).getOption_3());
			option49.setText(listDataHeader.get(9).getOption_4());

			option110.setText(listDataHeader.get(10).getOption_1());
			option210.setText(listDataHeader.get(10).getOption_2());
			option310.setText(listDataHeader.get(10).getOption_3());
			option410.setText(listDataHeader.get(10).getOption_4());

			option111.setText(listDataHeader.get(11).getOption_1());
			option211.setText(listDataHeader.get(11).getOption_2());
			option311.setText(listDataHeader.get(11).getOption_3());
			option411.setText(listDataHeader.get(11).getOption_4());

			option112.setText(listDataHeader.get(12).getOption_1());
			option212.setText(listDataHeader.get(12).getOption_2());
			option312.setText(listDataHeader.get(12).getOption_3());
			option412.setText(listDataHeader.get(12).getOption_4());

			option113.setText(listDataHeader.get(13).getOption_1());
			option213.setText(listDataHeader.get(13).getOption_2());
			option313.setText(listDataHeader.get(13).getOption_3());
			option413.setText(listDataHeader.get(13).getOption_4());

			option114.setText(listDataHeader.get(14).getOption_1());
			option214.setText(listDataHeader.get(14).getOption_2());
			option314.setText(listDataHeader.get(14).getOption_3());
			option414.setText(listDataHeader.get(14).getOption_4());

			option115.setText(listDataHeader.get(15).getOption_1());
			option215.setText(listDataHeader.get(15).getOption_2());
			option315.setText(listDataHeader.get(15).getOption_3());
			option415.setText(listDataHeader.get(15).getOption_4());

			option116.setText(listDataHeader.get(16).getOption_1());
			option216.setText(listDataHeader.get(16).getOption_2());
			option316.setText(listDataHeader.get(16).getOption_3());
			option416.setText(listDataHeader.get(16).getOption_4());

			option117.setText(listDataHeader.get(17).getOption_1());
			option217.setText(listDataHeader.get(17).getOption_2());
			option317.setText(listDataHeader.get(17).getOption_3());
			option417.setText(listDataHeader.get(17).getOption_4());

			option118.setText(listDataHeader.get(18).getOption_1());
			option218.setText(listDataHeader.get(18).getOption_2());
			option318.setText(listDataHeader.get(18).getOption_3());
			option418.setText(listDataHeader.get(18).getOption_4());

			option119.setText(listDataHeader.get(19).getOption_1());
			option219.setText(listDataHeader.get(19).getOption_2());
			option319.setText(listDataHeader.get(19).getOption_3());
			option419.setText(listDataHeader.get(19).getOption_4());

			// Each listener writes its letter into the question's score field; nothing else
			// records the selection. A question that is never clicked keeps whatever score value
			// MessageDao returned. The letters must stay lower-case "a" to "d", because
			// AnswersAdapter compares the stored answer against exactly these.
			option1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(0).setScore("a");
				}
			});
			option2.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(0).setScore("b");
				}
			});
			option3.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(0).setScore("c");
				}
			});
			option4.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(0).setScore("d");
				}
			});
			option11.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(1).setScore("a");
				}
			});
			option21.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(1).setScore("b");

				}
			});
			option31.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(1).setScore("c");
				}
			});
			option41.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(1).setScore("d");

				}
			});
			option12.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(2).setScore("a");
				}
			});
			option22.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(2).setScore("b");

				}
			});
			option32.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(2).setScore("c");
				}
			});
			option42.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(2).setScore("d");
				}
			});
			option13.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(3).setScore("a");
				}
			});
			option23.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(3).setScore("b");
				}
			});
			option33.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(3).setScore("c");
				}
			});
			option43.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(3).setScore("d");
				}
			});
			option14.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(4).setScore("a");
				}
			});
			option24.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(4).setScore("b");
				}
			});
			option34.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(4).setScore("c");
				}
			});
			option44.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(4).setScore("d");
				}
			});
			option15.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(5).setScore("a");
				}
			});
			option25.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(5).setScore("b");

				}
			});
			option35.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(5).setScore("c");
				}
			});
			option45.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(5).setScore("d");
				}
			});
			option16.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(6).setScore("a");
				}
			});
			option26.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(6).setScore("b");
				}
			});
			option36.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(6).setScore("c");
				}
			});
			option46.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(6).setScore("d");
				}
			});
			option17.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(7).setScore("a");

				}
			});
			option27.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(7).setScore("b");
				}
			});
			option37.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(7).setScore("c");
				}
			});
			option47.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(7).setScore("d");
				}
			});
			option18.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(8).setScore("a");
				}
			});
			option28.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(8).setScore("b");
				}
			});
			option38.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(8).setScore("c");
				}
			});
			option48.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(8).setScore("d");
				}
			});
			option19.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(9).setScore("a");
				}
			});
			option29.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(9).setScore("b");
				}
			});
			option39.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(9).setScore("c");
				}
			});
			option49.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(9).setScore("d");
				}
			});
			option110.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(10).setScore("a");
				}
			});
			option210.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(10).setScore("b");
				}
			});
			option310.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(10).setScore("c");
				}
			});
			option410.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(10).setScore("d");
				}
			});
			option111.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(11).setScore("a");
				}
			});
			option211.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(11).setScore("b");
				}
			});
			option311.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(11).setScore("c");
				}
			});
			option411.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(11).setScore("d");
				}
			});
			option112.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(12).setScore("a");
				}
			});
			option212.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(12).setScore("b");
				}
			});
			option312.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(12).setScore("c");
				}
			});
			option412.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(12).setScore("d");
				}
			});
			option113.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(13).setScore("a");
				}
			});
			option213.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(13).setScore("b");
				}
			});
			option313.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(13).setScore("c");
				}
			});
			option413.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(13).setScore("d");
				}
			});
			option114.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(14).setScore("a");
				}
			});
			option214.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(14).setScore("b");
				}
			});
			option314.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(14).setScore("c");
				}
			});
			option414.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(14).setScore("d");
				}
			});
			option115.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(15).setScore("a");
				}
			});
			option215.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(15).setScore("b");
				}
			});
			option315.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(15).setScore("c");
				}
			});
			option415.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(15).setScore("d");
				}
			});
			option116.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(16).setScore("a");
				}
			});
			option216.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(16).setScore("b");
				}
			});
			option316.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(16).setScore("c");
				}
			});
			option416.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(16).setScore("d");
				}
			});
			option117.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(17).setScore("a");
				}
			});
			option217.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(17).setScore("b");
				}
			});
			option317.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(17).setScore("c");
				}
			});
			option417.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(17).setScore("d");
				}
			});
			option118.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(18).setScore("a");
				}
			});
			option218.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(18).setScore("b");
				}
			});
			option318.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(18).setScore("c");
				}
			});
			option418.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(18).setScore("d");
				}
			});

			option119.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(19).setScore("a");
				}
			});
			option219.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(19).setScore("b");
				}
			});
			option319.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(19).setScore("c");
				}
			});
			option419.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					listDataHeader.get(19).setScore("d");
				}
			});
			// 720000 ms with a 1000 ms interval gives a twelve-minute test that ticks about once a
			// second. The reference is kept so that submitClick and onDestroy can cancel it.
			timer = new CountDownTimer(720000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division truncates, so 719999 ms remaining shows "Ends in: 719".
					timerText.setText("Ends in: " + millisUntilFinished / 1000);
				}

				@Override
				public void onFinish() {
					// When time runs out, the options stay usable until the user picks one of the
					// two buttons in this dialog.
					AlertDialog.Builder adb = new AlertDialog.Builder(Onlinetest.this);
					adb.setTitle("Time Completed ! \nwhat would you like to do");
					adb.setIcon(android.R.drawable.ic_dialog_alert);
					adb.setPositiveButton("Submit", new AlertDialog.OnClickListener() {

						public void onClick(DialogInterface dialog, int arg1) {

							// submitClick runs before the dialog is dismissed; its cancel on the
							// already finished timer has no effect.
							submitClick();
							dialog.dismiss();
						}
					});
					adb.setNegativeButton("Retry", new AlertDialog.OnClickListener() {

						public void onClick(DialogInterface dialog, int arg1) {

							// Retry reloads the set from MessageDao into a new list, so letters
							// recorded in the old list are dropped, and loadData starts another
							// twelve-minute timer.
							loadData();

							dialog.dismiss();
						}
					});

					adb.show();

				}
			}.start();

		} else {
			// No questions: the test area is hidden and no timer is started.
			scrollview.setVisibility(View.INVISIBLE);

		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Asks for confirmation. OK finishes the activity, and onDestroy then cancels the timer;
	 * Cancel only closes the dialog, and the test and its clock keep running.
	 */
	public void backClicked() {

		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Do you really wish to quit Exam ?");
		adb.setIcon(android.R.drawable.ic_dialog_alert);
		adb.setPositiveButton("OK", new AlertDialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int arg1) {

				Onlinetest.this.finish();
			}
		});
		adb.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});

		adb.show();
	}

	/**
	 * Overridden without calling super, so the back key never closes the screen directly; it only
	 * opens the quit dialog.
	 */
	public void onBackPressed() {

		backClicked();

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	/**
	 * limit is autoboxed to an Integer, which is Serializable, matching the (Integer) cast on
	 * restore. Only these three values are saved, so after recreation loadData reloads the set
	 * from MessageDao and starts a new timer, and recorded letters are not carried over.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("category", category);
		outState.putSerializable("Id", id);
		outState.putSerializable("limit", limit);
	}

	/** A test that ends, by submit or by quitting, stops its clock. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null)
			timer.cancel();
	}

	public static void setupEvent(String category, String Action, String Label) {
		System.out.println("Came here");

	}

	/**
	 * Stops the clock, gets the score for listDataHeader from MessageDao.insertTest and shows it
	 * in a dialog built from R.layout.score. The dialog's OK button reports the score and moves on
	 * to openNextPopup, and View Result opens the answer list. The score is kept in the score
	 * field, which the OK listener reads later.
	 */
	public void submitClick() {
		// Cancelling stops further ticks, so the Ends in text stays at the last second shown.
		timer.cancel();
		// insertTest receives the whole list, with each item's recorded letter in its score field,
		// together with the test id and this activity as the Context.
		score = test_data.insertTest(listDataHeader, id, this);

		final Dialog d = new Dialog(this);

		d.setContentView(R.layout.score);
		d.setCancelable(false);
		// The dialog window's own title view is reused as a centred, multi-line caption above the
		// number.
		TextView tv = (TextView) d.findViewById(android.R.id.title);
		Button ok = (Button) d.findViewById(R.id.ok);
		Button viewResult = (Button) d.findViewById(R.id.viewResult);
		tv.setSingleLine(false);
		tv.setTextSize(14);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setGravity(Gravity.CENTER);
		tv.setText("Your score is");
		TextView scoreVal = (TextView) d.findViewById(R.id.scoreVal);
		// The empty-string prefix turns the int into text; TextView.setText with a bare int would
		// treat it as a string resource id.
		scoreVal.setText("" + score);

		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				setupEvent("Onlinetest", "Completed Test", score + "");
				// The score goes to the service from this click handler, before the next-test
				// prompt appears.
				service.UpdateScore(score);
				openNextPopup();
				d.dismiss();
			}
		});

		viewResult.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A second, untitled dialog lists each question with its correct answer. This d
				// shadows the outer one, so close dismisses only the list and leaves the score
				// dialog open.
				final Dialog d = new Dialog(Onlinetest.this);
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				d.setContentView(R.layout.answers);
				ImageView close = (ImageView) d.findViewById(R.id.close);

				ListView listview = (ListView) d.findViewById(R.id.listview);
				// A new adapter is built on each press, from the list as it stands at that moment.
				answersAdapter = new AnswersAdapter(Onlinetest.this, listDataHeader);
				listview.setAdapter(answersAdapter);
				close.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						d.dismiss();
					}
				});

				d.show();
			}
		});
		
		
		// These calls come after the earlier setCancelable(false), so the score dialog ends up
		// closable by back or by an outside touch. Closing it that way skips UpdateScore and the
		// next-test prompt.
		d.setCancelable(true);
		d.setCanceledOnTouchOutside(true);
		d.show();
		

	}

	/**
	 * Shows each question of a finished test with its correct option, read from getAnswer and not
	 * from the recorded pick. It keeps its own ArrayList copy of the references, so clearing
	 * listDataHeader later does not empty an answer list that is already open.
	 */
	public class AnswersAdapter extends BaseAdapter {
		public LayoutInflater mInflater;
		String strvalue;
		View vi;
		int rank = 0;
		float rank_cal = 0;
		ArrayList<OnlinetestInfo> dataelement;
		Context ctx;

		public AnswersAdapter(Context context, ArrayList<OnlinetestInfo> questions) {
			ctx = context;
			dataelement = new ArrayList<OnlinetestInfo>();
			dataelement.addAll(questions);

		}

		public int getCount() {

			// The count follows the copy taken in the constructor.
			return (dataelement != null) ? dataelement.size() : 0;
		}

		public Object getItem(int position) {

			return dataelement.get(position);
		}

		public long getItemId(int index) {
			// Row ids are simply the positions.
			return index;
		}

		/**
		 * Inflates onlinetest_item only when no recycled row is given and keeps its views in an
		 * OnlineTestLoader tag; recycled rows reuse that holder. hisanswer is hidden and qno made
		 * visible on every call, so a recycled row's earlier visibility does not carry over.
		 */
		public View getView(final int position, View convertView, final ViewGroup parent) {
			mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			vi = convertView;
			if (convertView == null) {
				holder = new OnlineTestLoader();
				convertView = mInflater.inflate(R.layout.onlinetest_item, null);

				holder.quen_ref = (TextView) convertView.findViewById(R.id.quen);
				holder.qno = (TextView) convertView.findViewById(R.id.qno);
				holder.answer = (TextView) convertView.findViewById(R.id.answer);
				holder.hisanswer = (TextView) convertView.findViewById(R.id.hisanswer);
				convertView.setTag(holder);
			} else {
				holder = (OnlineTestLoader) convertView.getTag();
			}

			// Numbering is one-based, so position 0 reads "1,  " followed by the trimmed question
			// text.
			holder.quen_ref.setText((position + 1) + ",  " + dataelement.get(position).getQues().toString().trim());
			holder.hisanswer.setVisibility(View.GONE);
			// The letter is matched ignoring case, so "B" and "b" both show "\n Ans: b. " plus
			// option 2. A letter outside a to d sets no text, and a recycled row then keeps the
			// answer text it showed before.
			if (dataelement.get(position).getAnswer().equalsIgnoreCase("a")) {
				holder.answer.setText("\n Ans: a. " + dataelement.get(position).getOption_1());
				
			} else if (dataelement.get(position).getAnswer().equalsIgnoreCase("b")) {
				holder.answer.setText("\n Ans: b. " + dataelement.get(position).getOption_2());
				
			} else if (dataelement.get(position).getAnswer().equalsIgnoreCase("c")) {
				holder.answer.setText("\n Ans: c. " + dataelement.get(position).getOption_3());
				
			} else if (dataelement.get(position).getAnswer().equalsIgnoreCase("d")) {
				holder.answer.setText("\n Ans: d. " + dataelement.get(position).getOption_4());
				
			}
			holder.qno.setVisibility(View.VISIBLE);

			return convertView;
		}

	}

	/**
	 * Runs on the AsyncTask worker thread, so it must not touch views. It asks the service for the
	 * next set, the range "(limit + 1) * 20,(limit + 2) * 20", as the set grid does: for example,
	 * limit 2 sends "60,80". Each element of
	 * category.Catagory is stored separately through MessageDao.addQuestions, and listDataHeader
	 * is cleared after each one. After a download this activity's list is therefore always empty,
	 * and the relaunched activity reads the new questions back from MessageDao.
	 */
	private void CallOnlineTestAPIService() {
		JSONObject fitness;
		ResponseInfo responseInfo = service.OnlineTestService(category, id, (limit + 1) * 20 + "," + (limit + 2) * 20);
		// On an unsuccessful response nothing is stored and the method returns without a message.
		if (responseInfo.isSuccess()) {
			mResponseStatus = responseInfo.getStringValueForKey("status");
			mResponseMessage = responseInfo.getStringValueForKey("status_msg");

			// The response's category entry is expected to be a JSON object holding the Catagory
			// array.
			fitness = (JSONObject) responseInfo.getResponseData().get("category");
			mResponse_arrlist = responseInfo.getStringValueForKey("category");

			Log.i("OnlineTestresponse", mResponseStatus + mResponseMessage + fitness.toString());

			// The list this screen showed is emptied here, after scoring, and then serves as a
			// buffer for one category at a time.
			listDataHeader.clear();
			// Inside this try, a JSON error or a null ends the whole download loop. Categories
			// already passed to addQuestions stay stored, and the task still reports success.
			try {
				JSONArray categoryArray = fitness.getJSONArray("Catagory");
				Log.d("categoryArray", categoryArray.toString());

				for (int i = 0; i < categoryArray.length(); i++) {
					JSONObject fitjsondata = categoryArray.getJSONObject(i);
					// The result is discarded, but getString still throws JSONException when Name
					// is missing, which ends the loop; the same holds for score below.
					fitjsondata.getString("Name");
					JSONArray questions_arr = fitjsondata.getJSONArray("Questions");
					for (int j = 0; j < questions_arr.length(); j++) {
						JSONObject options_items = questions_arr.getJSONObject(j);

						String ques_str = options_items.getString("ques");
						String Desc_str = options_items.getString("Desc");
						String Ques_Id_str = options_items.getString("Ques_Id");
						options_items.getString("score");
						String options_1 = options_items.getString("option_1");
						String options_2 = options_items.getString("option_2");
						String options_3 = options_items.getString("option_3");
						String options_4 = options_items.getString("option_4");
						String answer = options_items.getString("ans");
						System.out.println("answer ----> " + answer + "  option 3 ---------> " + options_3);
						OnlinetestInfo onlinetest_item = new OnlinetestInfo();

						onlinetest_item.setQues(ques_str);
						onlinetest_item.setQues_Id(Ques_Id_str);
						onlinetest_item.setDesc(Desc_str);
						onlinetest_item.setOption_1(options_1);
						onlinetest_item.setSubject(category);
						onlinetest_item.setOption_2(options_2);
						onlinetest_item.setOption_3(options_3);
						onlinetest_item.setOption_4(options_4);
						onlinetest_item.setAnswer(answer);
						// Every downloaded item starts with score "10" and is tagged with set
						// number limit + 1, the same value the relaunch passes as limit.
						onlinetest_item.setScore("10");
						// id must be a decimal integer string, because it is parsed for every
						// item; for example, "7" gives 7.
						onlinetest_item.setId(Integer.parseInt(id));
						onlinetest_item.setSet_no(limit + 1);
						listDataHeader.add(onlinetest_item);
						
					}

					System.out.println("listDataHeader.size() -------------> " + listDataHeader.size());
					MessageDao.addQuestions(listDataHeader, this);
					listDataHeader.clear();
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Downloads the next set off the main thread, between a progress dialog and a relaunch. The
	 * result code is 0 when the device was online and the download was attempted, and 1 when it
	 * was offline.
	 */
	public class onlinetestTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
			// The dialog is stored in the activity field so that onPostExecute, on the main
			// thread, can close it.
			progressDialog = ProgressDialog.show(Onlinetest.this, "Please wait", "Downloading the Questions...");
		}

		@Override
		protected Integer doInBackground(Void... arg0) {
			Integer errorcode = 0;
			// This check runs on the worker thread and is separate from the
			// Splash.isNetworkAvailable check in openNextPopup, so connectivity can change between
			// the two.
			if (mHelper.isOnline(Onlinetest.this)) {

				CallOnlineTestAPIService();
			} else {
				errorcode = 1;
			}
			return errorcode;

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The dialog is closed before either outcome, so it does not stay over the new screen
			// or the alert.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// result is unboxed for this comparison; it is never null, since doInBackground
			// returns only 0 or 1.
			if (result == 0) {
				try {
					// The new instance, given limit + 1, loads the set just stored. finish removes
					// this one, so backing out of the new test does not return to the finished
					// one.
					Intent in = new Intent(Onlinetest.this, Onlinetest.class);
					in.putExtra("category", category);
					in.putExtra("Id", id);
					in.putExtra("limit", limit + 1);
					startActivity(in);
					finish();

				} catch (RuntimeException ex) {
					ex.printStackTrace();
					// Any runtime failure while starting the activity is reported as a general
					// busy message.
					mHelper.AlertDialog("At this moment, we are experiencing very high traffic. Please try after some time.", Onlinetest.this);
				}

			} else {
				mHelper.AlertDialog("Check if your internet connection is ON & try again.", Onlinetest.this);
			}
		}
	}

	/**
	 * Views of one answer row, kept as a view tag so that recycled rows skip findViewById.
	 */
	public class OnlineTestLoader {
		TextView quen_ref, qno, hisanswer, answer;
	}

	/**
	 * Offers the next set after the score is reported. OK checks the network and starts
	 * onlinetestTask, whose relaunch replaces this screen; Cancel leaves the finished test on
	 * screen.
	 */
	public void openNextPopup() {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Would you like to start the next test ?");
		adb.setIcon(android.R.drawable.ic_dialog_alert);
		adb.setPositiveButton("OK", new AlertDialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int arg1) {
				if (Splash.isNetworkAvailable(Onlinetest.this)) {
					new onlinetestTask().execute();
				} else {
					// Offline: only a toast is shown, and the finished test stays on screen.
					Toast.makeText(Onlinetest.this, "Check your Internet connection", Toast.LENGTH_LONG).show();
					
				}
				dialog.dismiss();
			}
		});
		adb.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});
		adb.show();
	}
}
