/*
 * Hosts the app's four screens as tabs: the music list, the game grid, the leaderboard and
 * settings. It also shows the user's level and score above the tabs. Each onResume recomputes both
 * through Processer_LVL. Other screens can choose the opening tab through the "currenttabs" Intent
 * extra. Each tab switch recolors the tab labels and, when the sound preference allows, plays a
 * random short clip. getTracker lazily builds and caches one Google Analytics tracker per
 * TrackerName.
 */
package net.welbetro.linkedmusic.activity;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import net.welbetro.linkedmusic.DynamicGridViewDemo;
import net.welbetro.linkedmusic.Processer.Processer_LVL;
import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.model.TopUser;
import net.welbetro.linkedmusic.model.UserLeaderBroad;

public class Activity_Main extends TabActivity {
    TabHost tabHost;
    int currenttab;
    Random randomGenerator;
    int idsong,indexsong;
    LinearLayout lnhome,lnplay,lntop,lnsetting;
    ImageView mgplay,mghome,mgtop,mgsetting;
    TextView txthome,txtplay,txttop,txtsetting;
    TextView txt_textscore,txt_textlevel;
    TextView txtleveluser,txtscoreuser;
    Dialog mdialogselect;
    Profile profile;
    String sendlvl;
    int scoresae;
    /**
     * These two lists are never filled or read in this class.
     */
    ArrayList<UserLeaderBroad> arrlistLeaderBroad = new ArrayList<UserLeaderBroad>();
    ArrayList<TopUser> arryTopuser = new ArrayList<TopUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FacebookSdk.sdkInitialize(this);

        setContentView(R.layout.activity_giang);

        txtleveluser =(TextView) findViewById(R.id.txt_user_level);
        txtscoreuser =(TextView) findViewById(R.id.txt_user_score);

        txt_textlevel = (TextView) findViewById(R.id.txt_main_top_lvl);
        txt_textscore = (TextView) findViewById(R.id.txt_main_top_score);

        // The same font asset is applied to the level and score labels and their captions.
        Typeface mycutype = Typeface.createFromAsset(getAssets(), "font/UVNBaiSau_R.TTF");

        txt_textlevel.setTypeface(mycutype);
        txt_textscore.setTypeface(mycutype);

        txtleveluser.setTypeface(mycutype);
        txtscoreuser.setTypeface(mycutype);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // Tab order here fixes the indices used elsewhere: 0 music list, 1 game grid, 2
        // leaderboard, 3 settings.
        AddTab(R.string.tab_home, R.drawable.iconhome, Activity_ListMusics.class);
        AddTab(R.string.tab_play, R.drawable.iconplay, DynamicGridViewDemo.class);
        AddTab(R.string.tab_top, R.drawable.icontop, Activity_List_Top.class);
        AddTab(R.string.tab_setting, R.drawable.iconsetting, Activity_setting.class);

        // Each label comes from the indicator view AddTab inflated, so onTabChanged can recolor
        // them directly.
        txthome = (TextView)getTabWidget().getChildTabViewAt(0).findViewById(R.id.intdicator_title);

        txtplay = (TextView)getTabWidget().getChildTabViewAt(1).findViewById(R.id.intdicator_title);

        txttop = (TextView)getTabWidget().getChildTabViewAt(2).findViewById(R.id.intdicator_title);

        txtsetting = (TextView)getTabWidget().getChildTabViewAt(3).findViewById(R.id.intdicator_title);

        // Defaults to 0 (music list); Activity_List_Top passes 3 to open settings when no Facebook
        // profile is found.
        int crrutabs = getIntent().getIntExtra("currenttabs",0);

        // The opening tab's label is highlighted by hand because the change listener is attached
        // only after setCurrentTab, so it does not fire for the first tab.
        TextView txt = (TextView) getTabWidget().getChildTabViewAt(crrutabs).findViewById(R.id.intdicator_title);

        txt.setTextColor(Color.parseColor("#2ac7a8"));

        tabHost.setCurrentTab(crrutabs);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Eight raw clips, rebuilt on every tab change; one is picked at random below.
                ArrayList<Integer> arrIDsong = new ArrayList<Integer>();
                arrIDsong.add(R.raw.a1);
                arrIDsong.add(R.raw.a2);
                arrIDsong.add(R.raw.a3);
                arrIDsong.add(R.raw.a4);
                arrIDsong.add(R.raw.a5);
                arrIDsong.add(R.raw.a6);
                arrIDsong.add(R.raw.a7);
                arrIDsong.add(R.raw.a8);

                SharedPreferences sharedPreferences = getSharedPreferences("sound", Context.MODE_PRIVATE);
                // An even "statussound" value (default 0) means sound is on. Example: 0 or 2 plays
                // a clip; 1 stays silent.
                int stt = sharedPreferences.getInt("statussound", 0);
                // Every case does the same thing apart from which label gets the highlight color:
                // the selected tab's label turns #2ac7a8 and the other three turn white.
                switch (tabHost.getCurrentTab()) {

                    case 0:

                        if (stt % 2 == 0) {
                            Random r = new Random();
                            int n = r.nextInt(arrIDsong.size());
                            final MediaPlayer mediaPlayer1 = MediaPlayer.create(Activity_Main.this, arrIDsong.get(n));
                            mediaPlayer1.start();
                            // Each clip gets its own MediaPlayer, released when playback
                            // completes, so switching tabs quickly can play overlapping clips.
                            mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mediaPlayer1.release();
                                }
                            });
                        }
                        txthome.setTextColor(Color.parseColor("#2ac7a8"));
                        txtplay.setTextColor(Color.parseColor("#ffffff"));
                        txttop.setTextColor(Color.parseColor("#ffffff"));
                        txtsetting.setTextColor(Color.parseColor("#ffffff"));
                        break;

                    case 1:
                        if (stt % 2 == 0) {
                            Random r = new Random();
                            int n = r.nextInt(arrIDsong.size());
                            final MediaPlayer mediaPlayer1 = MediaPlayer.create(Activity_Main.this, arrIDsong.get(n));
                            mediaPlayer1.start();
                            mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mediaPlayer1.release();
                                }
                            });
                        }
                        txthome.setTextColor(Color.parseColor("#ffffff"));
                        txtplay.setTextColor(Color.parseColor("#2ac7a8"));
                        txttop.setTextColor(Color.parseColor("#ffffff"));
                        txtsetting.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 2:
                        if (stt % 2 == 0) {
                            Random r = new Random();
                            int n = r.nextInt(arrIDsong.size());
                            final MediaPlayer mediaPlayer1 = MediaPlayer.create(Activity_Main.this, arrIDsong.get(n));
                            mediaPlayer1.start();
                            mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mediaPlayer1.release();
                                }
                            });
                        }
                        txthome.setTextColor(Color.parseColor("#ffffff"));
                        txtplay.setTextColor(Color.parseColor("#ffffff"));
                        txttop.setTextColor(Color.parseColor("#2ac7a8"));
                        txtsetting.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 3:
                        if (stt % 2 == 0) {
                            Random r = new Random();
                            int n = r.nextInt(arrIDsong.size());
                            final MediaPlayer mediaPlayer1 = MediaPlayer.create(Activity_Main.this, arrIDsong.get(n));
                            mediaPlayer1.start();
                            mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mediaPlayer1.release();
                                }
                            });
                        }
                        txthome.setTextColor(Color.parseColor("#ffffff"));
                        txtplay.setTextColor(Color.parseColor("#ffffff"));
                        txttop.setTextColor(Color.parseColor("#ffffff"));
                        txtsetting.setTextColor(Color.parseColor("#2ac7a8"));
                        break;

                }
            }
        });
    }
    /**
     * Builds one tab whose content is the given activity, hosted inside the tab. The tag "tab"
     * plus the label's resource id stays distinct as long as each tab uses a different string
     * resource.
     */
    private void AddTab(int labelId, int drawableId, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
        // Inflated with the tab widget as parent but not attached, so the TabSpec can take
        // ownership of the indicator view.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.intdicator_title);
        title.setText(labelId);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
        icon.setImageResource(drawableId);
        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        tabHost.addTab(spec);
    }
    /**
     * Splits each leaderboard entry's combined number: the last three digits are the level and the
     * rest is the score. Example: "1250007" gives level substring "007" = 7 and score "1250". A
     * value parsing to 0 becomes level "0" and score "0". Name and Facebook id are copied over
     * unchanged.
     */
    private ArrayList<TopUser> returnData(ArrayList<UserLeaderBroad> arrayList)
    {
        ArrayList<TopUser> arrtop = new ArrayList<TopUser>();
        for (int i = 0 ; i < arrayList.size() ; i++)
        {
            TopUser ur = new TopUser();
            String lvlandscore = arrayList.get(i).getmScore().trim();
            int lvl;
            int score;

            if(Integer.parseInt(lvlandscore) !=0) // score !=0
            {
                lvl = Integer.parseInt(lvlandscore.substring(lvlandscore.length() - 3));
                score = Integer.parseInt(lvlandscore.substring(0, lvlandscore.length() - 3));

                ur.setmLEVEL(String.valueOf(lvl));
                ur.setmSCORE(String.valueOf(score));
            }
            else {
                ur.setmLEVEL("0");
                ur.setmSCORE("0");
            }
            ur.setmNAME(arrayList.get(i).getmName());
            ur.setmID(arrayList.get(i).getMidface());
            arrtop.add(ur);
        }
        return arrtop;
    }
    public String google = "UA-XXXXXXXX-X";
    public HashMap mTrackers = new HashMap();
    /**
     * Synchronized so two callers cannot build separate trackers for the same key. APP_TRACKER is
     * created from the property string; every other name is created from the app_tracker XML
     * resource. Each tracker is cached in mTrackers after the first request.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker(google)
                    : (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics.newTracker(R.xml.app_tracker)
                    : analytics.newTracker(R.xml.app_tracker);
            mTrackers.put(trackerId, t);

        }
        return (Tracker) mTrackers.get(trackerId);
    }
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so scores earned in a tab are shown once the tab
        // host resumes.
        sendScoreAndShowScore();
    }
    public void sendScoreAndShowScore()
    {
        profile = Profile.getCurrentProfile();
        Processer_LVL plvl = new Processer_LVL(Activity_Main.this);
        // tinhLevel is called before "user_level" is read, which defaults to 1 when the preference
        // is missing; the score is the sum returned by getSumScore.
        plvl.tinhLevel();
        SharedPreferences sharedPreferences = getSharedPreferences("information_user",MODE_PRIVATE);
        int lvl = sharedPreferences.getInt("user_level",1);
        scoresae = plvl.getSumScore();

        txtleveluser.setText(lvl+"");
        txtscoreuser.setText(scoresae+"");
    }
}
