/*
 * Shows a menu screen for either pull-up workouts or pedometer (run) workouts, chosen by a
 * "target" string taken from the launching intent or restored from saved state. onCreate reads
 * target, picks which of two button layouts and which logo to show, reports a screen view, and
 * wires the buttons. Start opens the counting or pedometer screen, history and compare forward
 * target, and share builds a plain-text ACTION_SEND message from either the stored pull-up count
 * or the pedometer record. Every handler reads target, and onSaveInstanceState writes it back so
 * it survives recreation.
 */
package com.evbevel.pullups;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evbevel.armycalling.DataStorage;
import com.evbevel.armycalling.GoogleAnalyticsApp;
import com.evbevel.armycalling.R;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.util.Helperclass;
import com.evbevel.pedometer.Pedometer;

/**
 * Only the back and compare handlers use the views of just one layout; the start, history and
 * share handlers are set up twice, once for each layout, with matching bodies except the pedometer
 * share text.
 */
public class PullupsActivity extends Activity {
	private Button Startpullupref;
	private Button backref;
	private Button Historyref;
	private String sharetext;
	Helperclass mHelper = new Helperclass();
	DataStorage mDataStorage = new DataStorage();
	/**
	 * Raw count string from DataStorage; pullupscountstr below holds its parsed value, with an
	 * empty string treated as 0.
	 */
	private String pullupscount;
	private int pullupscountstr = 0;
	private String goal;
	private Button Shareref;
	private Button Compareref;
	private LinearLayout pullupsoptionlayout_ref;
	private TextView compare_txt;
	private LinearLayout pullupsoptionlayout_peto_ref;
	private Button Startpullupref_peto;
	private Button Shareref_peto;
	private Button Historyref_peto;
	/**
	 * Mode key read by every click handler. It is compared case-insensitively for layout, share
	 * and compare, but exactly ("Pullups") when choosing the start screen.
	 */
	String target = "";
	Intent in;
	public AlertDialog.Builder builder;
	Dialog dialog;
	RelativeLayout footerlyout;
	ImageView pullupslogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pullups);
		// A fresh launch reads "target" from the intent extras (null when there are none). A
		// recreated activity reads the value that onSaveInstanceState stored under the same key.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				target = null;
			} else {
				target = extras.getString("target");
			}
		} else {
			target = (String) savedInstanceState.getSerializable("target");
		}

		// Both option layouts are inflated together; the target check below hides one and shows
		// the other. Their buttons are found inside each layout because the ids differ per layout.
		pullupsoptionlayout_ref = (LinearLayout) findViewById(R.id.pullupsoptionlayout);
		pullupsoptionlayout_peto_ref = (LinearLayout) findViewById(R.id.pullupsoptionlayout_peto);
		Startpullupref = (Button) pullupsoptionlayout_ref
				.findViewById(R.id.startbtn);
		Compareref = (Button) pullupsoptionlayout_ref
				.findViewById(R.id.comparebtn);
		Shareref = (Button) pullupsoptionlayout_ref
				.findViewById(R.id.sharebtn);
		Historyref = (Button) pullupsoptionlayout_ref
				.findViewById(R.id.historybtn);
		backref = (Button) findViewById(R.id.back);
		Startpullupref_peto = (Button) pullupsoptionlayout_peto_ref
				.findViewById(R.id.startbtn_peto);
		Shareref_peto = (Button) pullupsoptionlayout_peto_ref
				.findViewById(R.id.sharebtn_peto);
		Historyref_peto = (Button) pullupsoptionlayout_peto_ref
				.findViewById(R.id.historybtn_peto);
		compare_txt = (TextView) findViewById(R.id.compare_txt);
		System.out.println("Target is " + target);
		System.out.println("Target is " + target);
		footerlyout = (RelativeLayout) findViewById(R.id.footerlyout);
		pullupslogo = (ImageView) findViewById(R.id.pullupslogo);
		// Clears any image first so only the logo chosen by the branch below is shown.
		pullupslogo.setImageResource(0);
		// "pedometer" in any letter case shows the run logo and the pedometer button set. Every
		// other value gets the pull-ups logo and the layout that includes the compare button.
		if (target.equalsIgnoreCase("pedometer")) {
			footerlyout.setVisibility(View.VISIBLE);
			pullupslogo.setImageResource(R.drawable.runarmy_logo);
			pullupsoptionlayout_ref.setVisibility(View.GONE);
			pullupsoptionlayout_peto_ref.setVisibility(View.VISIBLE);
		} else {
			pullupslogo.setImageResource(R.drawable.pullups_logo);
			footerlyout.setVisibility(View.VISIBLE);
			pullupsoptionlayout_peto_ref.setVisibility(View.GONE);
			pullupsoptionlayout_ref.setVisibility(View.VISIBLE);
		}

		// The cast fails with ClassCastException if the Application is not a GoogleAnalyticsApp;
		// that case is only logged, so the screen still opens without the screen-view hit.
		try {
			Tracker t = ((GoogleAnalyticsApp) getApplication())
					.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
			// Set screen name.
			t.setScreenName("PullupsActivity");
			// Send a screen view.
			t.send(new HitBuilders.AppViewBuilder().build());
		} catch (ClassCastException e1) {
			e1.printStackTrace();
		}

		Startpullupref_peto.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent pullups;
				// Case-sensitive: only exactly "Pullups" opens the counter. Any other value,
				// including "pedometer" or "pullups", opens Pedometer.
				if (target.equals("Pullups")) {
					pullups = new Intent(PullupsActivity.this,
							PullupsCountActivity.class);
				} else {
					pullups = new Intent(PullupsActivity.this, Pedometer.class);
				}
				startActivity(pullups);
			}
		});

		Startpullupref.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent pullups;
				if (target.equals("Pullups")) {
					pullups = new Intent(PullupsActivity.this,
							PullupsCountActivity.class);
				} else {
					pullups = new Intent(PullupsActivity.this, Pedometer.class);
				}
				startActivity(pullups);
			}
		});

		// Back just finishes this activity, returning to whatever launched it.
		backref.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Both history buttons pass target on, so the history screen can tell which record type to
		// list.
		Historyref_peto.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent pullups = new Intent(PullupsActivity.this,
						PullupsHistroy.class);
				pullups.putExtra("target", target);
				startActivity(pullups);
			}
		});

		Historyref.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent pullups = new Intent(PullupsActivity.this,
						PullupsHistroy.class);
				pullups.putExtra("target", target);
				startActivity(pullups);
			}
		});

		Shareref_peto.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Pull-up mode shares a goal level derived from the last stored count. Any other
				// target shares the latest pedometer record instead.
				if (target.equalsIgnoreCase("Pullups")) {
					pullupscount = mDataStorage
							.getPullupscount(PullupsActivity.this);
					// An empty stored count becomes 0, which leads to the "try your workout first"
					// toast rather than a share.
					if (pullupscount.length() != 0) {
						pullupscountstr = Integer.parseInt(pullupscount);
					} else {
						pullupscountstr = 0;
					}

					if (pullupscountstr != 0) {
						// Buckets are checked in order. 1–2 gives "00", 3–5 "01", 6–9 "02", 10–14
						// "03", 15–20 "04" and 21 or more "05"; 20 lands in "04" because that
						// branch comes first. For example, 7 gives "02".
						if (3 > pullupscountstr && pullupscountstr >= 1) {
							goal = "00";
						} else if (6 > pullupscountstr
								&& pullupscountstr >= 3) {
							goal = "01";
						} else if (10 > pullupscountstr
								&& pullupscountstr >= 6) {
							goal = "02";
						} else if (15 > pullupscountstr
								&& pullupscountstr >= 10) {
							goal = "03";
						} else if (21 > pullupscountstr
								&& pullupscountstr >= 15) {
							goal = "04";
						} else if (pullupscountstr >= 20) {
							goal = "05";
						}
						// The chooser lets the user pick the target app.
						// FLAG_ACTIVITY_NEW_DOCUMENT asks for the share to open as its own task
						// entry.
						Intent share = new Intent(android.content.Intent.ACTION_SEND);
						share.setType("text/plain");
						share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						sharetext = "Hi Friends,I achieved goal " + goal
								+ " in Armycalling App";
						share.putExtra(Intent.EXTRA_SUBJECT,
								"Army Calling Workouts");
						share.putExtra(Intent.EXTRA_TEXT, sharetext);
						startActivity(Intent.createChooser(share,
								"Share Your goals!"));
					} else {
						mHelper.ToastMessage(
								"Please try your workout first",
								PullupsActivity.this);
					}
				} else {
					// getPedoData returns "-1" when it has nothing to share; any other value is a
					// "~"-separated record whose fields are indexed below.
					SqlHandler sqlHandler = new SqlHandler(PullupsActivity.this);
					MessageDao profile_data = new MessageDao(sqlHandler);
					String profile_data_string = profile_data.getPedoData();

					System.out.println("profile_data_string =======> "
							+ profile_data_string);

					if (profile_data_string.equals("-1")) {
						mHelper.ToastMessage(
								"Please try your workout first",
								PullupsActivity.this);
					} else {
						// This button uses field 0 (reported as kms) and field 2. The other share
						// button uses fields 1, 2 and 3, so the record needs at least four fields
						// there.
						String dat[] = profile_data_string.split("~");

						Intent share = new Intent(
								android.content.Intent.ACTION_SEND);
						share.setType("text/plain");
						share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						sharetext = "Hi Friends,I have crossed " + dat[0]
								+ " kms in " + dat[2]
								+ " during preperation for ARMY Rally using Armycalling App";
						share.putExtra(Intent.EXTRA_SUBJECT,
								"Army Calling Workouts");
						share.putExtra(Intent.EXTRA_TEXT, sharetext);
						startActivity(Intent.createChooser(share,
								"Share Your goals!"));
					}
				}

			}
		});

		// Same flow as the pedometer-layout share button. Only the text built for pedometer data
		// differs.
		Shareref.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (target.equalsIgnoreCase("Pullups")) {
					pullupscount = mDataStorage
							.getPullupscount(PullupsActivity.this);
					if (pullupscount.length() != 0) {
						pullupscountstr = Integer.parseInt(pullupscount);
					} else {
						pullupscountstr = 0;
					}

					if (pullupscountstr != 0) {
						// Uses the same count-to-goal buckets as the other share handler, for
						// example 12 gives "03" and 25 gives "05".
						if (3 > pullupscountstr && pullupscountstr >= 1) {
							goal = "00";
						} else if (6 > pullupscountstr
								&& pullupscountstr >= 3) {
							goal = "01";
						} else if (10 > pullupscountstr
								&& pullupscountstr >= 6) {
							goal = "02";
						} else if (15 > pullupscountstr
								&& pullupscountstr >= 10) {
							goal = "03";
						} else if (21 > pullupscountstr
								&& pullupscountstr >= 15) {
							goal = "04";
						} else if (pullupscountstr >= 20) {
							goal = "05";
						}
						Intent share = new Intent(android.content.Intent.ACTION_SEND);
						share.setType("text/plain");
						share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						sharetext = "Hi Friends,I achieved goal " + goal + " in Armycalling App";
						share.putExtra(Intent.EXTRA_SUBJECT,
								"Army Calling Workouts");
						share.putExtra(Intent.EXTRA_TEXT, sharetext);
						startActivity(Intent.createChooser(share,
								"Share Your goals!"));
					} else {
						mHelper.ToastMessage(
								"Please try your workout first",
								PullupsActivity.this);
					}
				} else {
					SqlHandler sqlHandler = new SqlHandler(PullupsActivity.this);
					MessageDao profile_data = new MessageDao(sqlHandler);
					String profile_data_string = profile_data.getPedoData();

					System.out.println("profile_data_string =======> "
							+ profile_data_string);

					if (profile_data_string.equals("-1")) {
						mHelper.ToastMessage(
								"Please try your workout first",
								PullupsActivity.this);
					} else {
						String dat[] = profile_data_string.split("~");

						Intent share = new Intent(
								android.content.Intent.ACTION_SEND);
						share.setType("text/plain");
						share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						// Fields 1, 2 and 3 are inserted as miles, the duration text and calories.
						// For example, a record "5~3.1~30 min~250" yields "crossed 3.1 miles in 30
						// min and burnt 250 calories".
						sharetext = "Hi Friends,I have crossed " + dat[1]
								+ " miles in " + dat[2] + " and burnt "
								+ dat[3]
								+ " calories  during preperation for ARMY Rally using Armycalling App";
						share.putExtra(Intent.EXTRA_SUBJECT,
								"Army Calling Workouts");
						share.putExtra(Intent.EXTRA_TEXT, sharetext);
						startActivity(Intent.createChooser(share,
								"Share Your goals!"));
					}
				}
			}
		});

		// Compare exists only in the pull-ups layout, yet it still checks for "pedometer" and
		// shows a toast in that case; otherwise it opens the comparison screen with target.
		Compareref.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (target.equalsIgnoreCase("pedometer")) {
					Toast.makeText(PullupsActivity.this,
							"Feature Coming soon...", 10000).show();
				} else {
					Intent compare_in = new Intent(PullupsActivity.this,
							PullupsComparisonActivity.class);
					compare_in.putExtra("target", target);
					startActivity(compare_in);
				}
			}
		});
	}

	/**
	 * Paired with onStop so Google Analytics can track when this activity is visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}

	/**
	 * Stores target under the same "target" key that onCreate reads from savedInstanceState, so
	 * the chosen mode survives rotation or process recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("target", target);
	}
}
