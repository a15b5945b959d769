/*
 * Shows a fixed fourteen-question multiple-choice survey and sends the chosen answers to a web
 * service. onCreateView inflates the layout, builds the service and DAO on one SqlHandler, binds
 * every view, and registers listeners on the first fourteen radio groups that record each group's
 * checked button in radio1 to radio14; it then calls loadData to fill in the question and choice
 * texts and hide the unused slots. Tapping submit runs submitClick, which copies the recorded
 * buttons' labels into ans1 to ans14 on the main thread. If the network is up, a submitSurvey task
 * then sends them from a background thread and shows a thank-you dialog on success.
 */
package com.evbevel.armycalling;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.OnlinetestInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.Helperclass;

import java.util.ArrayList;

public class Survey extends Fragment {
    /**
     * Root of the inflated survey layout; the group listeners search it to find the checked
     * button.
     */
    View view;
    Onlinetest.OnlineTestLoader holder;
    /**
     * Supplies the stored token that onCreateView hands to the service factory.
     */
    DataStorage mDataStorage=new DataStorage();
    /**
     * Created once in onCreateView and shared by the web service and the DAO, so both must be
     * built after it.
     */
    SqlHandler sqlHandler;
    Helperclass mHelper=new Helperclass();
    /**
     * DAO whose getQuestionDetails result loadData stores in listDataHeader.
     */
    MessageDao test_data;
    ListView testline__list_ref;
    /**
     * Filled by loadData from getQuestionDetails; the texts loadData sets do not depend on it.
     */
    ArrayList<OnlinetestInfo> listDataHeader;
    IChatWebService service;
    private Onlinetest.AnswersAdapter answersAdapter;
    private Onlinetest_category.OnlineTestAdapter onlinetestadapter;
    /**
     * Choice buttons named by column, then question: option1 to option4 are the four choices of
     * the first question (quen), and optionXN is choice X of the question shown in quenN, so
     * option13, option23, option33 and option43 belong to question 4 in quen3.
     */
    RadioButton option1,option11,option12,option13,option14,option15,option16,option17,option18,option19,option110,option111,option112,option113,option114,option115,option116
                ,option117,option118,option119,option2,option21,option22,option23,option24,option25,option26,option27,option28,option29,option210,option211,option212,option213
                ,option214,option215,option216,option217,option218,option219,option3,option31,option32,option33,option34,option35,option36,option37,option38,option39,option310
                ,option311,option312,option313,option314,option315,option316,option317,option318,option319,option4,option41,option42,option43,option44,option45,option46,option47
                ,option48,option49,option410,option411,option412,option413,option414,option415,option416,option417,option418,option419;
    /**
     * submit triggers submitClick.
     */
    Button submit,backref;

    /**
     * Passed to getQuestionDetails as it stands when loadData runs; nothing here assigns it, so it
     * is null unless set from outside.
     */
    String id;

    /**
     * Row limit passed to getQuestionDetails; it defaults to 0.
     */
    int limit;

    /**
     * One label per visible question, in question order; submitClick writes them on the main
     * thread before starting the task that reads them, and AsyncTask.execute makes those writes
     * visible to doInBackground.
     */
    String ans1,ans2,ans3,ans4,ans5,ans6,ans7,ans8,ans9,ans10,ans11,ans12,ans13,ans14;

    LinearLayout scrollview;

    protected String mResponseMessage;
    protected String mResponseStatus;
    protected String mResponse_arrlist;

    ProgressDialog progressDialog;

    /**
     * Question text views; quen to quen13 hold the fourteen questions and quen14 to quen19 are
     * hidden by loadData.
     */
    TextView quen,quen1,quen2,quen3,quen4,quen5,quen6,quen7,quen8,quen9,quen10,quen11,quen12,quen13,quen14,quen15,quen16,quen17,quen18,quen19;

    /**
     * Last checked button of each group, written by the group listeners; only radio1 to radio14
     * are ever assigned. Each stays null until its group gets a selection, and submitClick depends
     * on that to detect an unanswered question.
     */
    RadioButton radio1,radio2,radio3,radio4,radio5,radio6,radio7,radio8,radio9,radio10,radio11,radio12,radio13,radio14,radio15,radio16,radio17,radio18,radio19,radio20;
    /**
     * Twenty groups in the layout; onCreateView registers listeners only on radio_group through
     * radio_group13, matching the fourteen visible questions.
     */
    RadioGroup radio_group,radio_group1,radio_group2,radio_group3,radio_group4,radio_group5,radio_group6,radio_group7,radio_group8,radio_group9,radio_group10,radio_group11,
            radio_group12,radio_group13,radio_group14,radio_group15,radio_group16,radio_group17,radio_group18,radio_group19;

    /**
     * Empty category handed to getQuestionDetails.
     */
    private String category="";

    int score=0;
    int ascore=0;
    int bscore=0;
    int cscore=0;
    int dscore=0;

    public static String answers="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.survey, container, false);

        // The service is built with the SqlHandler and the token stored for this activity, so
        // sqlHandler has to exist before this call and before the DAO.
        ServiceFactory serviceFactory = new ServiceFactory();
        sqlHandler = new SqlHandler(getActivity());
        service = serviceFactory.getChatWebService(sqlHandler, mDataStorage.getToken(getActivity()));
        test_data = new MessageDao(sqlHandler);
        testline__list_ref = (ListView) view.findViewById(R.id.testline_list);

        // Loads an ad into the layout's AdView with a default request, using the Google Mobile Ads
        // library.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each lookup assumes the id exists in the survey layout; a missing id leaves the field
        // null, and loadData's setText or setVisibility on it would then throw.
        option1=(RadioButton)view.findViewById(R.id.option1);
        option11=(RadioButton)view.findViewById(R.id.option11);
        option12=(RadioButton)view.findViewById(R.id.option12);
        option13=(RadioButton)view.findViewById(R.id.option13);
        option14=(RadioButton)view.findViewById(R.id.option14);
        option15=(RadioButton)view.findViewById(R.id.option15);
        option16=(RadioButton)view.findViewById(R.id.option16);
        option17=(RadioButton)view.findViewById(R.id.option17);
        option18=(RadioButton)view.findViewById(R.id.option18);
        option19=(RadioButton)view.findViewById(R.id.option19);
        option110=(RadioButton)view.findViewById(R.id.option110);
        option111=(RadioButton)view.findViewById(R.id.option111);
        option112=(RadioButton)view.findViewById(R.id.option112);
        option113=(RadioButton)view.findViewById(R.id.option113);
        option114=(RadioButton)view.findViewById(R.id.option114);
        option115=(RadioButton)view.findViewById(R.id.option115);
        option116=(RadioButton)view.findViewById(R.id.option116);
        option117=(RadioButton)view.findViewById(R.id.option117);
        option118=(RadioButton)view.findViewById(R.id.option118);
        option119=(RadioButton)view.findViewById(R.id.option119);
        option2=(RadioButton)view.findViewById(R.id.option2);
        option21=(RadioButton)view.findViewById(R.id.option21);
        option22=(RadioButton)view.findViewById(R.id.option22);
        option23=(RadioButton)view.findViewById(R.id.option23);
        option24=(RadioButton)view.findViewById(R.id.option24);
        option25=(RadioButton)view.findViewById(R.id.option25);
        option26=(RadioButton)view.findViewById(R.id.option26);
        option27=(RadioButton)view.findViewById(R.id.option27);
        option28=(RadioButton)view.findViewById(R.id.option28);
        option29=(RadioButton)view.findViewById(R.id.option29);
        option210=(RadioButton)view.findViewById(R.id.option210);
        option211=(RadioButton)view.findViewById(R.id.option211);
        option212=(RadioButton)view.findViewById(R.id.option212);
        option213=(RadioButton)view.findViewById(R.id.option213);
        option214=(RadioButton)view.findViewById(R.id.option214);
        option215=(RadioButton)view.findViewById(R.id.option215);
        option216=(RadioButton)view.findViewById(R.id.option216);
        option217=(RadioButton)view.findViewById(R.id.option217);
        option218=(RadioButton)view.findViewById(R.id.option218);
        option219=(RadioButton)view.findViewById(R.id.option219);
        option3=(RadioButton)view.findViewById(R.id.option3);
        option31=(RadioButton)view.findViewById(R.id.option31);
        option32=(RadioButton)view.findViewById(R.id.option32);
        option33=(RadioButton)view.findViewById(R.id.option33);
        option34=(RadioButton)view.findViewById(R.id.option34);
        option35=(RadioButton)view.findViewById(R.id.option35);
        option36=(RadioButton)view.findViewById(R.id.option36);
        option37=(RadioButton)view.findViewById(R.id.option37);
        option38=(RadioButton)view.findViewById(R.id.option38);
        option39=(RadioButton)view.findViewById(R.id.option39);
        option310=(RadioButton)view.findViewById(R.id.option310);
        option311=(RadioButton)view.findViewById(R.id.option311);
        option312=(RadioButton)view.findViewById(R.id.option312);
        option313=(RadioButton)view.findViewById(R.id.option313);
        option314=(RadioButton)view.findViewById(R.id.option314);
        option315=(RadioButton)view.findViewById(R.id.option315);
        option316=(RadioButton)view.findViewById(R.id.option316);
        option317=(RadioButton)view.findViewById(R.id.option317);
        option318=(RadioButton)view.findViewById(R.id.option318);
        option319=(RadioButton)view.findViewById(R.id.option319);
        option4=(RadioButton)view.findViewById(R.id.option4);
        option41=(RadioButton)view.findViewById(R.id.option41);
        option42=(RadioButton)view.findViewById(R.id.option42);
        option43=(RadioButton)view.findViewById(R.id.option43);
        option44=(RadioButton)view.findViewById(R.id.option44);
        option45=(RadioButton)view.findViewById(R.id.option45);
        option46=(RadioButton)view.findViewById(R.id.option46);
        option47=(RadioButton)view.findViewById(R.id.option47);
        option48=(RadioButton)view.findViewById(R.id.option48);
        option49=(RadioButton)view.findViewById(R.id.option49);
        option410=(RadioButton)view.findViewById(R.id.option410);
        option411=(RadioButton)view.findViewById(R.id.option411);
        option412=(RadioButton)view.findViewById(R.id.option412);
        option413=(RadioButton)view.findViewById(R.id.option413);
        option414=(RadioButton)view.findViewById(R.id.option414);
        option415=(RadioButton)view.findViewById(R.id.option415);
        option416=(RadioButton)view.findViewById(R.id.option416);
        option417=(RadioButton)view.findViewById(R.id.option417);
        option418=(RadioButton)view.findViewById(R.id.option418);
        option419=(RadioButton)view.findViewById(R.id.option419);

        // Container that holds the question blocks.
        scrollview=(LinearLayout)view.findViewById(R.id.scrollview);

        quen=(TextView)view.findViewById(R.id.quen);
        quen1=(TextView)view.findViewById(R.id.quen1);
        quen2=(TextView)view.findViewById(R.id.quen2);
        quen3=(TextView)view.findViewById(R.id.quen3);
        quen4=(TextView)view.findViewById(R.id.quen4);
        quen5=(TextView)view.findViewById(R.id.quen5);
        quen6=(TextView)view.findViewById(R.id.quen6);
        quen7=(TextView)view.findViewById(R.id.quen7);
        quen8=(TextView)view.findViewById(R.id.quen8);
        quen9=(TextView)view.findViewById(R.id.quen9);
        quen10=(TextView)view.findViewById(R.id.quen10);
        quen11=(TextView)view.findViewById(R.id.quen11);
        quen12=(TextView)view.findViewById(R.id.quen12);
        quen13=(TextView)view.findViewById(R.id.quen13);
        quen14=(TextView)view.findViewById(R.id.quen14);
        quen15=(TextView)view.findViewById(R.id.quen15);
        quen16=(TextView)view.findViewById(R.id.quen16);
        quen17=(TextView)view.findViewById(R.id.quen17);
        quen18=(TextView)view.findViewById(R.id.quen18);
        quen19=(TextView)view.findViewById(R.id.quen19);

        radio_group=(RadioGroup) view.findViewById(R.id.radio_group);
        radio_group1=(RadioGroup) view.findViewById(R.id.radio_group1);
        radio_group2=(RadioGroup) view.findViewById(R.id.radio_group2);
        radio_group3=(RadioGroup) view.findViewById(R.id.radio_group3);
        radio_group4=(RadioGroup) view.findViewById(R.id.radio_group4);
        radio_group5=(RadioGroup) view.findViewById(R.id.radio_group5);
        radio_group6=(RadioGroup) view.findViewById(R.id.radio_group6);
        radio_group7=(RadioGroup) view.findViewById(R.id.radio_group7);
        radio_group8=(RadioGroup) view.findViewById(R.id.radio_group8);
        radio_group9=(RadioGroup) view.findViewById(R.id.radio_group9);
        radio_group10=(RadioGroup) view.findViewById(R.id.radio_group10);
        radio_group11=(RadioGroup) view.findViewById(R.id.radio_group11);
        radio_group12=(RadioGroup) view.findViewById(R.id.radio_group12);
        radio_group13=(RadioGroup) view.findViewById(R.id.radio_group13);
        radio_group14=(RadioGroup) view.findViewById(R.id.radio_group14);
        radio_group15=(RadioGroup) view.findViewById(R.id.radio_group15);
        radio_group16=(RadioGroup) view.findViewById(R.id.radio_group16);
        radio_group17=(RadioGroup) view.findViewById(R.id.radio_group17);
        radio_group18=(RadioGroup) view.findViewById(R.id.radio_group18);
        radio_group19=(RadioGroup) view.findViewById(R.id.radio_group19);

        // The button is wired before loadData runs, but reading answers waits for a click, so the
        // order of these steps does not matter for submission.
        submit=(Button)view.findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });

        // The listener reads the group's current checked id instead of using checkedId, then
        // resolves it against the whole fragment view. If the group is cleared, the id is -1
        // (View.NO_ID), the lookup returns null, and that question counts as unanswered again.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group.getCheckedRadioButtonId();

                radio1=(RadioButton)view.findViewById(selectedId);
            }
        });

        // Group indices are one behind their fields: radio_groupN writes radio(N+1), so this
        // second group fills radio2 for the question in quen1.
        radio_group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group1.getCheckedRadioButtonId();

                radio2=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group2.getCheckedRadioButtonId();

                radio3=(RadioButton)view.findViewById(selectedId);
            }
        });

        // Same pattern for the fourth question; the stored button's label later becomes ans4.
        radio_group3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group3.getCheckedRadioButtonId();

                radio4=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group4.getCheckedRadioButtonId();

                radio5=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group5.getCheckedRadioButtonId();

                radio6=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group6.getCheckedRadioButtonId();

                radio7=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group7.getCheckedRadioButtonId();

                radio8=(RadioButton)view.findViewById(selectedId);
            }
        });

        // Ninth group, for the question in quen8, fills radio9, which becomes ans9.
        radio_group8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group8.getCheckedRadioButtonId();

                radio9=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group9.getCheckedRadioButtonId();

                radio10=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group10.getCheckedRadioButtonId();

                radio11=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group11.getCheckedRadioButtonId();

                radio12=(RadioButton)view.findViewById(selectedId);
            }
        });

        radio_group12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group12.getCheckedRadioButtonId();

                radio13=(RadioButton)view.findViewById(selectedId);
            }
        });

        // Last listener: radio_group13 fills radio14, the fourteenth answer. Groups 14 to 19 get
        // no listener, so radio15 to radio20 stay null.
        radio_group13.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radio_group13.getCheckedRadioButtonId();

                radio14=(RadioButton)view.findViewById(selectedId);
            }
        });

        // Runs after every view field is bound, because it writes into all of them; it must finish
        // before the view is returned.
        loadData();

        return view;
    }

    /**
     * Queries the DAO, then sets the survey's fixed English question and choice texts and hides
     * the slots that are not needed.
     */
    public void loadData()
    {

        listDataHeader = test_data.getQuestionDetails(category,id,limit);

            // Numbering in the text starts at 1 for quen, so the question shown in quenN is
            // numbered N+1.
            quen.setText("1 . How did you learn of the requirement of registration for recruitment?");
            quen1.setText("2 . Where did you register yourself on joinindianarmy.nic.in?");
            quen2.setText("3 . How much time did it take for registartion online application?");
            quen3.setText("4 . What were the major problems during registration?");
            quen4.setText("5 . How much did you paid for registration?");
            quen5.setText("6 . How many days did you prepare for run?");
            quen6.setText("7 . Do you think you can pass without practice?");
            quen7.setText("8 . Did you join any coaching institute for practice?");
            quen8.setText("9 . How much money did you paid in the coaching institute?");
            quen9.setText("10 . Did you deposit your original documents with the coaching institute?");
            quen10.setText("11 . Did any army person or civilian contact you to hel in recruitment?");
            quen11.setText("12 . Do you know the complete recruitment process?");
            quen12.setText("13 . How did you learn of the recruitment process?");
            quen13.setText("14 . Do you thin you can get selected by paying money?");

            // Hides the six spare question slots; their choice buttons are hidden further down.
            quen14.setVisibility(View.GONE);
            quen15.setVisibility(View.GONE);
            quen16.setVisibility(View.GONE);
            quen17.setVisibility(View.GONE);
            quen18.setVisibility(View.GONE);
            quen19.setVisibility(View.GONE);

            // First question's choices sit in option1 to option4; every later question uses the
            // suffix of its quen view.
            option1.setText("Newspaper");
            option2.setText("Army Calling");
            option3.setText("Website");
            option4.setText("Friends");
            option11.setText("Home");
            option21.setText("CRC/MeeSeva");
            option31.setText("Internet Cafe");
            option41.setText("Agent");
            option12.setText("Less than 15 minutes");
            option22.setText("15 - 30 minutes");
            option32.setText("Upto one hour");
            option42.setText("More than an hour");
            option13.setText("Slow Internet speed/site");
            option23.setText("Non availability of Internet cafe");
            option33.setText("Site is difficult to understand");
            option43.setText("Supporting documents NA");
            option14.setText("Less than Rs.50/-");
            option24.setText("Rs.50/- to Rs.100/-");
            option34.setText("Rs.100/- to Rs.300/-");
            option44.setText("More than Rs.300/- ");
            option15.setText("No preperation");
            option25.setText("One month");
            option35.setText("Less than 10 days");
            option45.setText("More than one month");
            // Question 7 (quen6) offers three answers, so its fourth button, option46, is hidden.
            option16.setText("Yes");
            option26.setText("No");
            option36.setText("Maybe");
            option46.setVisibility(View.GONE);
            // Question 8 has only Yes and No, so both its third and fourth buttons are hidden;
            // questions 10 and 11 below follow the same two-choice pattern.
            option17.setText("Yes");
            option27.setText("No");
            option47.setVisibility(View.GONE);
            option37.setVisibility(View.GONE);
            option18.setText("Less than Rs.1000/-");
            option28.setText("Rs.1000/- to Rs.5000/-");
            option38.setText("Rs.5000/- to Rs.10000/-");
            option48.setText("More than Rs.10000/-");
            option19.setText("Yes");
            option29.setText("No");
            option49.setVisibility(View.GONE);
            option39.setVisibility(View.GONE);
            option110.setText("Yes");
            option210.setText("No");
            option410.setVisibility(View.GONE);
            option310.setVisibility(View.GONE);
            // Question 12 offers three choices, so only option411 is hidden.
            option111.setText("Yes");
            option211.setText("No");
            option311.setText("Partially");
            option411.setVisibility(View.GONE);
            option112.setText("From last attempt");
            option212.setText("From friends");
            option312.setText("From Coaching Institute");
            option412.setText("From joinindianarmy.nic.in");
            option113.setText("Yes");
            option213.setText("No");
            option313.setText("Maybe");
            option413.setVisibility(View.GONE);
            // All four choice buttons of the six hidden questions (quen14 to quen19) are hidden as
            // well.
            option114.setVisibility(View.GONE);
            option214.setVisibility(View.GONE);
            option314.setVisibility(View.GONE);
            option414.setVisibility(View.GONE);
            option115.setVisibility(View.GONE);
            option215.setVisibility(View.GONE);
            option315.setVisibility(View.GONE);
            option415.setVisibility(View.GONE);
            option116.setVisibility(View.GONE);
            option216.setVisibility(View.GONE);
            option316.setVisibility(View.GONE);
            option416.setVisibility(View.GONE);
            option117.setVisibility(View.GONE);
            option217.setVisibility(View.GONE);
            option317.setVisibility(View.GONE);
            option417.setVisibility(View.GONE);
            option118.setVisibility(View.GONE);
            option218.setVisibility(View.GONE);
            option318.setVisibility(View.GONE);
            option418.setVisibility(View.GONE);
            option119.setVisibility(View.GONE);
            option219.setVisibility(View.GONE);
            option319.setVisibility(View.GONE);
            option419.setVisibility(View.GONE);
    }

    /**
     * Adds nothing to the base lifecycle; onStop below likewise only defers to super.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Ignores all three parameters and only prints a fixed line to standard output.
     */
    public static void setupEvent(String category, String Action, String Label) {
        System.out.println("Came here");
    }

    /**
     * Reads the fourteen groups' selections in order, then either starts the background submission
     * or shows an alert. Reading radio1–radio14 fills ans1–ans14.
     */
    public void submitClick() {
        // The reads run in question order. The first null radio field throws, which skips the
        // remaining reads and the network check, so ans fields before that question already hold
        // the new labels while later ones keep their earlier values.
        try {
            ans1=radio1.getText().toString();
            ans2=radio2.getText().toString();
            ans3=radio3.getText().toString();
            ans4=radio4.getText().toString();
            ans5=radio5.getText().toString();
            ans6=radio6.getText().toString();
            ans7=radio7.getText().toString();
            ans8=radio8.getText().toString();
            ans9=radio9.getText().toString();
            ans10=radio10.getText().toString();
            ans11=radio11.getText().toString();
            ans12=radio12.getText().toString();
            ans13=radio13.getText().toString();
            ans14=radio14.getText().toString();

            // A fresh task is created on every tap because an AsyncTask instance can be executed
            // only once; a second execute on the same instance throws IllegalStateException.
            if (Splash.isNetworkAvailable(getActivity()))
                (new submitSurvey()).execute();
            else {

                // Without a connection, nothing is sent and the collected answers stay in the ans
                // fields.
                mHelper.AlertDialog("Please check your Internet connection.",getActivity());
            }
        }catch (Exception e)
        {
            // an unanswered question leaves its radio field null
            mHelper.AlertDialog("Please fill all the questions",getActivity());
        }
    }

    /**
     * Inner, non-static class, so the task reaches the fragment's service and ans fields through
     * the enclosing instance.
     */
    class submitSurvey extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        /**
         * No progress UI is shown; it only calls through to super.
         */
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Runs on AsyncTask's worker thread, keeping the service call off the main thread.
            String value =submitValue();
            return value;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs back on the main thread, so the dialog can use the fragment's activity; a
            // "failure" result shows nothing.
            super.onPostExecute(result);
            // submitValue returns "success" only when the server took the answers; only then
            // does the thank-you dialog follow.
            if(result.equals("success"))
            {
                mHelper.AlertDialog("Thank you for giving your valuable comments",getActivity());
            }
        }
    }

    /**
     * Blocking call that passes ans1 to ans14 positionally, in question order, and collapses the
     * response's isSuccess flag into the literal "success" or "failure" that onPostExecute checks.
     */
    public String submitValue() {
        return service.submitSurvey(ans1, ans2, ans3, ans4, ans5, ans6, ans7, ans8, ans9, ans10, ans11, ans12, ans13, ans14).isSuccess() ? "success" : "failure";
    }
}
