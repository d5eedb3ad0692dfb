/*
 * Runs one level of a song-ordering game: the grid holds placeholder tiles and note tiles, each
 * note carrying a start time in the chosen song, and the user drags notes into the first lv + 1
 * grid positions (the box) so that their times ascend. Tapping a note plays a timecut-long
 * snippet, the play-all image plays the whole level section, and each time the grid calls
 * onItemsChangedComplete, checkMediaWithLV either treats the box as a win or plays the boxed notes
 * one after another. Background threads poll the MediaPlayer fields every 100 or 500 ms, stop each
 * player when its stretch ends, start the next one and post icon changes to main-thread Handlers;
 * these threads and the synchronized methods share the players by locking the activity. onCreate
 * has to load the time row before building the grid, create the Handlers before starting the
 * threads, and start the timer last, and a timer value below 500 sent to the game-over Handler
 * ends the game.
 */
package net.welbetro.linkedmusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.regex.Pattern;

import net.welbetro.linkedmusic.Processer.Proccesser_Xml;
import net.welbetro.linkedmusic.Processer.Processer_Game;
import net.welbetro.linkedmusic.Processer.Processer_Main;
import net.welbetro.linkedmusic.Processer.Processer_Next_Lever;
import net.welbetro.linkedmusic.ccdyngridview.DeleteZone;
import net.welbetro.linkedmusic.ccdyngridview.DragController;
import net.welbetro.linkedmusic.ccdyngridview.DynGridView;
import net.welbetro.linkedmusic.ccdyngridview.DynGridViewAdapter;
import net.welbetro.linkedmusic.ccdyngridview.DynGridViewItemData;
import net.welbetro.linkedmusic.model.CaseSong;

public class DynamicGridViewDemo extends Activity implements View.OnClickListener, DynGridView.DynGridViewListener {
    /**
     * View ids for the views built in code: the pause button gets idToggleScroll and the grid gets
     * idgridviw, while onClick compares a clicked view's id against idBack, idToggleScroll and
     * idToggleFavs.
     */
    static final int idTopLayout = 101;
    static final int idBack = 102;
    static final int idBotLayout = 103;
    static final int idToggleScroll = 104;
    static final int idToggleFavs = 105;
    static final int idgridviw = 106;

    /**
     * Start positions in ms within the song. CurretimeSeeksong is where the tapped snippet on
     * mediaPlayer1 began, and CurretimeSeekto1 to 5 are where box players 1 to 5 begin. The
     * watcher threads stop each player once it reaches its start plus timecut, so a note at 34000
     * plays until 44000.
     */
    int CurretimeSeeksong, CurretimeSeekto1, CurretimeSeekto2, CurretimeSeekto3, CurretimeSeekto4, CurretimeSeekto5;
    /**
     * Set true by checkMediaWithLV when every box position holds a note, and by checkedWithLV when
     * all box players exist and play at once; cleared when a placeholder is in the box and after
     * each move.
     */
    boolean fchecktrue_checklistbox;
    /**
     * Disc image that spins with rotateAnimation while the play-all section plays; the spin is
     * cancelled wherever play-all is ended.
     */
    ImageView imgdis;


    //variable use to check play all song
    int countonclick = 0; int countstart;

    //variable use to check time play all Song
    int coundtotalsopandpaly = 0;
    AnimationSet animationSet;
    RotateAnimation rotateAnimation;
    int k = 0;

    //variable Methods Check True insteadof check_play ==  false
    boolean
            mediathr1 = true, mediathr2 = true,
            mediathr3 = true, mediathr4 = true, mediathr5 = true;

    //variable use count down item
    CountDownTimer countdow1 = null;
    CountDownTimer cd;
    Timer timer;
    //variable use with media
    MediaPlayer mediaPlayer = null, mediaPlayer1 = null, mediaPlayerima2 = null, mediaPlayer2 = null,
            mediaPlayerthread1 = null, mediaPlayerthread2 = null, mediaPlayerthread3 = null,
            mediaPlayerthread4 = null, mediaPlayerthread5 = null, mediaPlayervt = null,
            mediaPlayerTotal = null;

    //variable use with list grid view
    DynGridViewAdapter m_gridviewAdapter = null;
    DeleteZone mDeleteZone = null;
    /**
     * Tiles in grid order, so index 0 is the first grid position. At level lv the first lv + 1
     * positions form the box that checkMediaWithLV and checkedWithLV read. Each tile's item id is
     * its index when onCreate built it, and the code identifies notes by that id after moves, not
     * by position.
     */
    ArrayList<DynGridViewItemData> itemList = null;
    ArrayList<CaseSong> arrcasesong = new ArrayList<CaseSong>();
    ArrayList<Integer> listsong;

    //variable use with Gridview
    DynGridView gv = null;
    /**
     * mToggleScroll enables swiping on the grid and mToggleFavs shows the favourite marks; both
     * start false and only onClick flips them.
     */
    boolean mToggleScroll = false, mToggleFavs = false;

    //variable use for declare Total Time Play all song
    int timetotalsong;
    //variable use to check time play
    boolean checkPlay = false;
    int countplay = 0; boolean playtotal = false;
    /**
     * Tap toggles for levels 1 to 4. An even value means the next tap on a note plays it; an odd
     * value means it only resets the icon. countdow1's onFinish sets it to 0 after the 10 s
     * snippet, so the next tap on a note plays it again.
     */
    int sttplayitem1 = 0, sttplayitem2 = 0, sttplayitem3 = 0, sttplayitem4 = 0, sttplayitem5 = 0;

    //variable Use for timecut song
    int timecut = 10000;

    //declare Thread to send only one Check Time
    Thread th1 = new Thread(), th2 = new Thread(), th3 = new Thread(), th4 = new Thread(), th5 = new Thread();
    Thread th_checkBoxlist = new Thread();
    Thread th_checked = new Thread();
    Thread th_song = new Thread();
    Thread th_Progressbar = new Thread();
    Thread th_totalsong = new Thread();

    //Variable use to get resource media song from drawable floder
    TypedArray imgs = null;
    /**
     * Per-level arrays indexed by item id and filled by getDateforGridView: texts gives tile
     * labels, imgs the tile images and mtime the start times, with 0 for placeholders.
     */
    String[] texts = null;
    int[] mtime = null;

    //declare variable with file xml
    String[] arrtimeload;
    /**
     * Rows returned by Proccesser_Xml. loadTimeFromXml picks row typecut (1 to 10) and splits it
     * into arrtimeload, whose entries 0 to 13 supply the note times of levels 1 to 4.
     */
    ArrayList<String> arrayXml = new ArrayList<String>();

    //variable with layout play song
    TextView txt_name_song;
    /**
     * The play-all image. It shows bt_play while idle and bg_pause while the section plays; its
     * click listener is set near the end of onCreate and its parity is kept in sttplayall.
     */
    ImageView imageView;

    //variable use with Dialog
    Dialog mDialog;
    Dialog mDialogselect;

    //variable use for SHow Dialog Score
    int score;
    //earliest cut time, used when playing all items
    int min;

    //Variable use for GameOver
    int timescore;
    //Variable check Next level for re-declare GridView
    //values value:1
    int lv;
    //variable for check and calculator Progrss bar
    long maxtime = 90000L;
    //variable use for chekc click play all song
    int sttplayall = 0;
    //variable use for chekc click play all song
    boolean imgplaytotal = false;
    //variable use for chekc click play all song
    int countondemo = 0;
    //variable num column grid view
    int numclolum;
    //variable check Double click Back
    boolean doubleclickonback = false;

    /**
     * Raw song resource chosen from idsong (1 to 12) in onCreate. Every snippet, box and section
     * player is created from it; only the win sound uses another resource.
     */
    int idrawsong;
    int idsong;
    String filePartSOng, idsongraw;
    String typecut;

    /**
     * Game timer helper created near the end of onCreate. pauseGame is called from the pause
     * dialog, a win, game over and onPause, and resumeGame from the dialog's resume button and
     * onResume.
     */
    Processer_Main processer_main;

    //Handler for check and send checklist box >2 itemdrag
    Handler myhandler, myhandlerplaymedia, mychecklistfale, myhandlercheckgameover;
    //AdMob full screem
    InterstitialAd mInterstitialAd;
    /**
     * The share dialog is registered with callbackManager in onCreate and handed to each
     * Processer_Game built here.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * App Indexing API client.
     */
    private GoogleApiClient client;

    /**
     * Builds the screen and starts the game in a fixed order: preferences, the time row and song,
     * the timer length, the Handlers, the watcher threads, the pause button, the grid, the
     * play-all image, processer_main and th_checked. The threads call obtainMessage on the
     * Handlers on their first pass, so the Handlers are created before any thread starts, and
     * getDateforGridView reads arrtimeload, so loadTimeFromXml runs before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView below, since Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        //Get drawable facebook image and register facebook evenClick
        FacebookSdk.sdkInitialize(getBaseContext());

        // The root view is built in code, then filled with the inflated screen layout, the pause
        // button and the grid.
        final RelativeLayout global_panel = new RelativeLayout(this);
        ViewGroup.LayoutParams global_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        global_panel.setLayoutParams(global_params);
        global_panel.setBackgroundDrawable(getResources().getDrawable(R.color.backplaygame));
        setContentView(global_panel);

        // The ad unit id comes from a string resource. onResume requests an ad, and
        // showInterstitial shows it on game over if it has loaded by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.idfullscreen));


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
        //Call Methods StopPlay all Song
        StopPlaying();


        // Turns 3600 degrees, ten full turns, about the view's centre over 50000 ms, so one turn
        // takes 5 s. The play-all listener sets it to repeat without end, and cancel() stops it in
        // every path that ends play-all.
        rotateAnimation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(50000);


        animationSet = new AnimationSet(false);

        animationSet.addAnimation(rotateAnimation);
        rotateAnimation.setStartTime(0);
        rotateAnimation.setStartOffset(0);

        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);


        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // findViewById searches this activity's content view, so the lookups below find the
        // inflated views only after this layout is added to global_panel, which is already the
        // content view.
        View view = inflater.inflate(R.layout.screenlayout, null);
        global_panel.addView(view, par);

        imageView = (ImageView) findViewById(R.id.play_img_playall);
        imgdis = (ImageView) findViewById(R.id.img_play_disc);

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {

            }
        });

        // Private preference file (mode 0) holding the chosen song: idsong defaults to 1 and
        // typecut to "1", and the stored name is shown in txt_name_song with the asset font.
        SharedPreferences spsong = getSharedPreferences("idsonggiang", 0);
        idsong = spsong.getInt("idsong", 1);
        String kc = spsong.getString("typecut", "1");
        String namsong = spsong.getString("namsong", "BomBa Pa Siempre");
        spsong.getString("author", "ExampleStudio");

        SharedPreferences dialoglv = getSharedPreferences("showdialog", 0);
        dialoglv.getInt("dialoglvl", 0);

        Typeface mycutype1 = Typeface.createFromAsset(getAssets(), "font/UVNBaiSau_R.TTF");

        txt_name_song = (TextView) findViewById(R.id.txt_playgame_namesong);
        txt_name_song.setText(namsong);
        txt_name_song.setTypeface(mycutype1);

        // Game preferences: column count (default 2), level lv (default 1) and score (default 0).
        // checkMediaWithLV writes score and the star count back to this same file.
        SharedPreferences sp = getSharedPreferences("numberdrag", 0);
        numclolum = sp.getInt("numbercolum", 2);
        lv = sp.getInt("numberlever", 1);
        score = sp.getInt("score", 0);
        // Creates countdow1 now. Its onFinish reads itemList, which does not exist yet, but
        // onFinish runs only after the timer finishes or when onResume calls it, both after
        // onCreate.
        countdowitem();

        //get time from file xml
        arrayXml = (new Proccesser_Xml(this)).readXmlMusic();
        loadTimeFromXml(kc);

        //Load idsong
        switch (idsong) {
            case 1:
                idrawsong = R.raw.s1;
                break;
            case 2:
                idrawsong = R.raw.s2;
                break;
            case 3:
                idrawsong = R.raw.s3;
                break;
            case 4:
                idrawsong = R.raw.s4;
                break;
            case 5:
                idrawsong = R.raw.s5;
                break;
            case 6:
                idrawsong = R.raw.s6;
                break;
            case 7:
                idrawsong = R.raw.s7;
                break;
            case 8:
                idrawsong = R.raw.s8;
                break;
            case 9:
                idrawsong = R.raw.s9;
                break;
            case 10:
                idrawsong = R.raw.s10;
                break;
            case 11:
                idrawsong = R.raw.s11;
                break;
            case 12:
                idrawsong = R.raw.s12;
                break;
        }
        //Calculator time for progressbar
        maxtime = (((lv + 1) * 10 + 60) - lv * 5 + lv * 30) * 1000;

        /********Methods with Hanndler***************/


        //Methods show score if user success
        myhandler = new Handler() {

            // arg1 1 is sent by checkMediaWithLV on a win and hands idsong, lv, score and
            // countstart to Processer_Game.showDialogNextLevel; arg1 100 stops all playback. A
            // Handler made with no arguments here binds to the main thread's looper, so messages
            // sent from the worker threads are handled on the main thread.
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                if (msg.arg1 == 1) {

                    Processer_Game pg = new Processer_Game(DynamicGridViewDemo.this, shareDialog);
                    pg.showDialogNextLevel(idsong,lv,score,countstart);

                }
                //Call Method Stop Play
                if(msg.arg1==100){
                    StopPlaying();
                }


            }

        };

        //Resets the play-all button when the full song section has ended
        myhandlerplaymedia = new Handler() {

            // arg1 1 comes from th_totalsong once the section reaches its end. Play-all starts
            // with sttplayall even and leaves it odd, so the increment here makes it even again
            // and the next tap on the image starts play-all instead of stopping it.
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    DynamicGridViewDemo.this.imageView.setImageResource(R.drawable.bt_play);
                    rotateAnimation.cancel();
                    sttplayall++;

                }

            }

        };

        //Updates the note icons while the items in the box are played in turn
        mychecklistfale = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Codes come from checkMediaWithLV and th1 to th5. An odd code 2k + 1 marks box
                // position k as playing and the position before it as idle, and an even code 2k +
                // 2 marks position k as idle. The icon number is the item id minus lv, so at lv 2
                // id 4 gets ic_note2. mediathr1 to 5 let each odd code change icons once, until
                // its even code or the next odd code sets the flag true again.
                switch (msg.arg1) {
                    case 1:
                        if (mediathr1) {
                            mediathr1 = false;
                            switch (lv) {

                                // At lv 1 position 0 holds id 2 or 3, shown as ic_note1 or
                                // ic_note2.
                                case 1:
                                    switch (itemList.get(0).getItemId()) {

                                        case 2:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 3:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (itemList.get(0).getItemId()) {

                                        case 3:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 4:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 5:
                                            itemList.get(0).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                    }


                                    break;
                                case 3:
                                    switch (itemList.get(0).getItemId()) {

                                        case 4:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 5:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 6:
                                            itemList.get(0).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 7:
                                            itemList.get(0).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                    }
                                    break;
                                case 4:
                                    switch (itemList.get(0).getItemId()) {

                                        case 5:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 6:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 7:
                                            itemList.get(0).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 8:
                                            itemList.get(0).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                        case 9:
                                            itemList.get(0).setImageRes(R.drawable.ic_note5_play);
                                            break;
                                    }
                                    break;

                            }
                        }

                        break;
                    case 2:
                        mediathr1 = true;
                        switch (lv) {
                            case 1:
                                switch (itemList.get(0).getItemId()) {

                                    case 2:
                                        itemList.get(0).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 3:
                                        itemList.get(0).setImageRes(R.drawable.ic_note2);
                                        break;
                                }
                                break;
                            case 2:
                                switch (itemList.get(0).getItemId()) {

                                    case 3:
                                        itemList.get(0).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 4:
                                        itemList.get(0).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 5:
                                        itemList.get(0).setImageRes(R.drawable.ic_note3);
                                        break;
                                }

                                break;
                            case 3:
                                switch (itemList.get(0).getItemId()) {

                                    case 4:
                                        itemList.get(0).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 5:
                                        itemList.get(0).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 6:
                                        itemList.get(0).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 7:
                                        itemList.get(0).setImageRes(R.drawable.ic_note4);
                                        break;
                                }
                                break;
                            case 4:
                                switch (itemList.get(0).getItemId()) {

                                    case 5:
                                        itemList.get(0).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 6:
                                        itemList.get(0).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 7:
                                        itemList.get(0).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 8:
                                        itemList.get(0).setImageRes(R.drawable.ic_note4);
                                        break;
                                    case 9:
                                        itemList.get(0).setImageRes(R.drawable.ic_note5);
                                        break;
                                }
                                break;

                        }
                        break;
                    case 3:
                        // Position 0 has finished and position 1 starts. At lv 1 there are only
                        // two notes, ids 2 and 3, so the id at position 0 fixes which icon
                        // position 1 needs.
                        if (mediathr2) {
                            mediathr2 = false;
                            mediathr1 = true;
                            switch (lv) {
                                case 1:

                                    switch (itemList.get(0).getItemId()) {

                                        case 2:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1);
                                            itemList.get(1).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 3:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2);
                                            itemList.get(1).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (itemList.get(0).getItemId()) {

                                        case 3:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 4:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 5:
                                            itemList.get(0).setImageRes(R.drawable.ic_note3);
                                            break;
                                    }
                                    switch (itemList.get(1).getItemId()) {

                                        case 3:
                                            itemList.get(1).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 4:
                                            itemList.get(1).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 5:
                                            itemList.get(1).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                    }
                                    break;
                                case 3:
                                    switch (itemList.get(0).getItemId()) {

                                        case 4:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 5:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 6:
                                            itemList.get(0).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 7:
                                            itemList.get(0).setImageRes(R.drawable.ic_note4);
                                            break;
                                    }
                                    switch (itemList.get(1).getItemId()) {

                                        case 4:
                                            itemList.get(1).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 5:
                                            itemList.get(1).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 6:
                                            itemList.get(1).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 7:
                                            itemList.get(1).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                    }
                                    break;
                                case 4:
                                    switch (itemList.get(0).getItemId()) {

                                        case 5:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 6:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 7:
                                            itemList.get(0).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 8:
                                            itemList.get(0).setImageRes(R.drawable.ic_note4);
                                            break;
                                        case 9:
                                            itemList.get(0).setImageRes(R.drawable.ic_note5);
                                            break;
                                    }
                                    switch (itemList.get(1).getItemId()) {

                                        case 5:
                                            itemList.get(1).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 6:
                                            itemList.get(1).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 7:
                                            itemList.get(1).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 8:
                                            itemList.get(1).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                        case 9:
                                            itemList.get(1).setImageRes(R.drawable.ic_note5_play);
                                            break;
                                    }
                                    break;
                            }
                        }

                        break;
                    case 4:
                        mediathr2 = true;
                        switch (lv) {
                            case 1:

                                switch (itemList.get(1).getItemId()) {

                                    case 2:
                                        itemList.get(1).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 3:
                                        itemList.get(1).setImageRes(R.drawable.ic_note2);
                                        break;
                                }
                                break;
                            case 2:
                                switch (itemList.get(1).getItemId()) {
                                    case 3:
                                        itemList.get(1).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 4:
                                        itemList.get(1).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 5:
                                        itemList.get(1).setImageRes(R.drawable.ic_note3);
                                        break;
                                }
                                break;
                            case 3:
                                switch (itemList.get(1).getItemId()) {
                                    case 4:
                                        itemList.get(1).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 5:
                                        itemList.get(1).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 6:
                                        itemList.get(1).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 7:
                                        itemList.get(1).setImageRes(R.drawable.ic_note4);
                                        break;

                                }
                                break;
                            case 4:
                                switch (itemList.get(1).getItemId()) {
                                    case 5:
                                        itemList.get(1).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 6:
                                        itemList.get(1).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 7:
                                        itemList.get(1).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 8:
                                        itemList.get(1).setImageRes(R.drawable.ic_note4);
                                        break;
                                    case 9:
                                        itemList.get(1).setImageRes(R.drawable.ic_note5);
                                        break;

                                }
                                break;
                        }
                        break;
                    case 5:

                        // Only levels 2 to 4 have a third box position. At lv 2 positions 0 and 1
                        // are both idled here, while at lv 3 and 4 position 0 was already idled by
                        // code 3, so only position 1 is reset.
                        if (mediathr3) {
                            mediathr2 = true;
                            mediathr3 = false;
                            switch (lv) {
                                case 2:
                                    switch (itemList.get(0).getItemId()) {

                                        case 3:
                                            itemList.get(0).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 4:
                                            itemList.get(0).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 5:
                                            itemList.get(0).setImageRes(R.drawable.ic_note3);
                                            break;
                                    }
                                    switch (itemList.get(1).getItemId()) {

                                        case 3:
                                            itemList.get(1).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 4:
                                            itemList.get(1).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 5:
                                            itemList.get(1).setImageRes(R.drawable.ic_note3);
                                            break;
                                    }
                                    switch (itemList.get(2).getItemId()) {

                                        case 3:
                                            itemList.get(2).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 4:
                                            itemList.get(2).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 5:
                                            itemList.get(2).setImageRes(R.drawable.ic_note3_play);
                                            break;

                                    }
                                    break;
                                case 3:

                                    switch (itemList.get(1).getItemId()) {

                                        case 4:
                                            itemList.get(1).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 5:
                                            itemList.get(1).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 6:
                                            itemList.get(1).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 7:
                                            itemList.get(1).setImageRes(R.drawable.ic_note4);
                                            break;
                                    }
                                    switch (itemList.get(2).getItemId()) {

                                        case 4:
                                            itemList.get(2).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 5:
                                            itemList.get(2).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 6:
                                            itemList.get(2).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 7:
                                            itemList.get(2).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                    }
                                    break;
                                case 4:

                                    switch (itemList.get(1).getItemId()) {

                                        case 5:
                                            itemList.get(1).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 6:
                                            itemList.get(1).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 7:
                                            itemList.get(1).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 8:
                                            itemList.get(1).setImageRes(R.drawable.ic_note4);
                                            break;
                                        case 9:
                                            itemList.get(1).setImageRes(R.drawable.ic_note5);
                                            break;
                                    }
                                    switch (itemList.get(2).getItemId()) {

                                        case 5:
                                            itemList.get(2).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 6:
                                            itemList.get(2).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 7:
                                            itemList.get(2).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 8:
                                            itemList.get(2).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                        case 9:
                                            itemList.get(2).setImageRes(R.drawable.ic_note5_play);
                                            break;
                                    }
                                    break;
                            }

                        }
                        break;
                    case 6:
                        mediathr3 = true;
                        switch (lv) {
                            case 2:

                                switch (itemList.get(2).getItemId()) {

                                    case 3:
                                        itemList.get(2).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 4:
                                        itemList.get(2).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 5:
                                        itemList.get(2).setImageRes(R.drawable.ic_note3);
                                        break;
                                }
                                break;
                            case 3:
                                switch (itemList.get(2).getItemId()) {

                                    case 4:
                                        itemList.get(2).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 5:
                                        itemList.get(2).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 6:
                                        itemList.get(2).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 7:
                                        itemList.get(2).setImageRes(R.drawable.ic_note4);
                                        break;
                                }
                                break;
                            case 4:
                                switch (itemList.get(2).getItemId()) {

                                    case 5:
                                        itemList.get(2).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 6:
                                        itemList.get(2).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 7:
                                        itemList.get(2).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 8:
                                        itemList.get(2).setImageRes(R.drawable.ic_note4);
                                        break;
                                    case 9:
                                        itemList.get(2).setImageRes(R.drawable.ic_note5);
                                        break;
                                }
                                break;
                        }
                        break;
                    case 7:
                        // Only levels 3 and 4 have a fourth box position, so lv 1 and 2 fall
                        // through without change.
                        if (mediathr4) {
                            mediathr4 = false;
                            mediathr3 = true;
                            switch (lv) {

                                case 3:

                                    switch (itemList.get(2).getItemId()) {

                                        case 4:
                                            itemList.get(2).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 5:
                                            itemList.get(2).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 6:
                                            itemList.get(2).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 7:
                                            itemList.get(2).setImageRes(R.drawable.ic_note4);
                                            break;
                                    }
                                    switch (itemList.get(3).getItemId()) {

                                        case 4:
                                            itemList.get(3).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 5:
                                            itemList.get(3).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 6:
                                            itemList.get(3).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 7:
                                            itemList.get(3).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                    }
                                    break;
                                case 4:

                                    switch (itemList.get(2).getItemId()) {

                                        case 5:
                                            itemList.get(2).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 6:
                                            itemList.get(2).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 7:
                                            itemList.get(2).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 8:
                                            itemList.get(2).setImageRes(R.drawable.ic_note4);
                                            break;
                                        case 9:
                                            itemList.get(2).setImageRes(R.drawable.ic_note5);

                                            break;
                                    }
                                    switch (itemList.get(3).getItemId()) {

                                        case 5:
                                            itemList.get(3).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 6:
                                            itemList.get(3).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 7:
                                            itemList.get(3).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 8:
                                            itemList.get(3).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                        case 9:
                                            itemList.get(3).setImageRes(R.drawable.ic_note5_play);
                                            break;
                                    }
                                    break;
                            }

                        }
                        break;
                    case 8:
                        mediathr4 = true;
                        switch (lv) {

                            case 3:

                                switch (itemList.get(3).getItemId()) {

                                    case 4:
                                        itemList.get(3).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 5:
                                        itemList.get(3).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 6:
                                        itemList.get(3).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 7:
                                        itemList.get(3).setImageRes(R.drawable.ic_note4);
                                        break;
                                }
                                break;
                            case 4:
                                switch (itemList.get(3).getItemId()) {

                                    case 5:
                                        itemList.get(3).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 6:
                                        itemList.get(3).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 7:
                                        itemList.get(3).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 8:
                                        itemList.get(3).setImageRes(R.drawable.ic_note4);
                                        break;
                                    case 9:
                                        itemList.get(3).setImageRes(R.drawable.ic_note5);
                                        break;
                                }
                                break;
                        }
                        break;
                    case 9:
                        // A fifth box position exists only at lv 4; at lv 3 this code only idles
                        // position 3.
                        if (mediathr5) {
                            mediathr5 = false;
                            mediathr4 = true;
                            switch (lv) {

                                case 3:
                                    switch (itemList.get(3).getItemId()) {

                                        case 4:
                                            itemList.get(3).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 5:
                                            itemList.get(3).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 6:
                                            itemList.get(3).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 7:
                                            itemList.get(3).setImageRes(R.drawable.ic_note4);
                                            break;
                                    }

                                    break;
                                case 4:

                                    switch (itemList.get(3).getItemId()) {

                                        case 5:
                                            itemList.get(3).setImageRes(R.drawable.ic_note1);
                                            break;
                                        case 6:
                                            itemList.get(3).setImageRes(R.drawable.ic_note2);
                                            break;
                                        case 7:
                                            itemList.get(3).setImageRes(R.drawable.ic_note3);
                                            break;
                                        case 8:
                                            itemList.get(3).setImageRes(R.drawable.ic_note4);
                                            break;
                                        case 9:
                                            itemList.get(3).setImageRes(R.drawable.ic_note5);
                                            break;
                                    }
                                    switch (itemList.get(4).getItemId()) {

                                        case 5:
                                            itemList.get(4).setImageRes(R.drawable.ic_note1_play);
                                            break;
                                        case 6:
                                            itemList.get(4).setImageRes(R.drawable.ic_note2_play);
                                            break;
                                        case 7:
                                            itemList.get(4).setImageRes(R.drawable.ic_note3_play);
                                            break;
                                        case 8:
                                            itemList.get(4).setImageRes(R.drawable.ic_note4_play);
                                            break;
                                        case 9:
                                            itemList.get(4).setImageRes(R.drawable.ic_note5_play);
                                            break;
                                    }
                                    break;
                            }
                        }
                        break;
                    // Sent by th5 when the last lv 4 player ends, which closes the sequence.
                    case 10:
                        mediathr5 = true;
                        switch (lv) {
                            case 4:
                                switch (itemList.get(4).getItemId()) {

                                    case 5:
                                        itemList.get(4).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 6:
                                        itemList.get(4).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 7:
                                        itemList.get(4).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 8:
                                        itemList.get(4).setImageRes(R.drawable.ic_note4);
                                        break;
                                    case 9:
                                        itemList.get(4).setImageRes(R.drawable.ic_note5);
                                        break;
                                }
                                break;
                        }
                        break;
                }

                // Every branch changes item data only, so the adapter is told once here to redraw
                // the grid.
                m_gridviewAdapter.notifyDataSetChanged();
            }
        };
        //Methods show Dialog GameOver when user lost
        myhandlercheckgameover =   new Handler(){
            // arg2 is copied into timescore on every message, so the score tiers in
            // checkMediaWithLV read its latest value. Below 500 the game is over: the clock stops,
            // so the game-over dialog opens once, an interstitial shows if one has loaded, and all
            // playback stops.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                timescore = msg.arg2;
                if(msg.arg2<500){
                    processer_main.pauseGame();
                    Processer_Game m = new Processer_Game(mDialog,DynamicGridViewDemo.this);
                    m.showDialogGameOver();
                    showInterstitial();

                    DynamicGridViewDemo.this.StopPlaying();
                }

            }

        };

        /********************************************/

        //Thread check timecut song
        th_song = new Thread(new Runnable() {

            @Override
            public void run() {
                while (!isDestroyed()) {

                    // Holds the same lock as the synchronized methods that replace mediaPlayer1,
                    // so the player cannot be swapped between the null check and stop().
                    synchronized (DynamicGridViewDemo.this) {
                        if (mediaPlayer1 != null) {
                            if (mediaPlayer1.isPlaying()) {
                                // Polled every 500 ms, so a snippet can run up to about half a
                                // second past its end. Example: a note at 34000 ms is stopped on
                                // the first pass that sees the position at or past 44000 ms.
                                if (mediaPlayer1.getCurrentPosition() >= (CurretimeSeeksong + timecut)) {
                                    mediaPlayer1.stop();
                                    mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mediaPlayer1.release();
                                        }
                                    });
                                    mediaPlayer1.release();
                                    // The null makes later passes and StopPlaying skip the
                                    // released player.
                                    mediaPlayer1 = null;
                                }
                            }
                        }
                    }

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException er) {
                        er.printStackTrace();
                    }
                }
            }
        });
        th_song.start();


        //Thread check CheckBox List drag

        //Thread to check Box item 1
        th1 = new Thread(new Runnable() {

            @Override
            public void run() {

                // This loop runs until the activity is destroyed. InterruptedException from sleep
                // is caught and the loop goes on, so interrupt() only cuts short one 100 ms sleep.
                // Each pass holds the activity's lock, as do the main thread's players' users, so
                // no player is stopped, released or replaced in the middle of a pass.
                while (!isDestroyed()) {

                    synchronized (DynamicGridViewDemo.this) {
                        Message msg;
                        msg = mychecklistfale.obtainMessage();
                        if (mediaPlayerthread1 != null) {
                            if (mediaPlayerthread1.isPlaying()) {
                                if (mediaPlayerthread1.getCurrentPosition() < CurretimeSeekto1 + timecut) {

                                }
                            }
                        }
                        if (mediaPlayerthread1 != null) {

                            if (mediaPlayerthread1.isPlaying()) {

                                // Box player 1 plays from CurretimeSeekto1 for timecut ms. When it
                                // ends it is released and set to null, so this branch runs once
                                // per sequence.
                                if (mediaPlayerthread1.getCurrentPosition() >= CurretimeSeekto1 + timecut) {

                                    mediaPlayerthread1.stop();
                                    mediaPlayerthread1.release();
                                    mediaPlayerthread1 = null;
                                    msg.arg1 = 2;
                                    // Player 2 exists only when checkMediaWithLV has built a
                                    // sequence. Its start is chained here so the notes play one
                                    // after another, and code 3 moves the playing icon from
                                    // position 0 to position 1.
                                    if (mediaPlayerthread2 != null) {
                                        msg.arg1 = 3;
                                        mychecklistfale.sendMessage(msg);
                                        mediaPlayerthread2.seekTo(CurretimeSeekto2);
                                        mediaPlayerthread2.start();
                                    }
                                }
                            }
                        }
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // mychecklistfale must be assigned before these threads start. Each of th1 to th5 calls
        // obtainMessage on it on every pass, as a message once sent can't be sent again.
        th1.start();
//----------------------------------------------------

        th2 = new Thread(new Runnable() {

            @Override
            public void run() {

                Message msg;
                while (!isDestroyed()) {
                    synchronized (DynamicGridViewDemo.this) {
                        msg = mychecklistfale.obtainMessage();

                        if (mediaPlayerthread2 != null) {

                            if (mediaPlayerthread2.isPlaying()) {

                            }
                        }

                        if (mediaPlayerthread2 != null) {

                            if (mediaPlayerthread2.isPlaying()) {

                                // The same chain one step on: player 2 ends at CurretimeSeekto2 +
                                // timecut.
                                if (mediaPlayerthread2.getCurrentPosition() >= CurretimeSeekto2 + timecut) {

                                    mediaPlayerthread2.stop();
                                    msg.arg1 = 4;
                                    mediaPlayerthread2.release();
                                    mediaPlayerthread2 = null;
                                    // At lv 1 there is no player 3, so code 4 is sent and only
                                    // idles position 1; otherwise player 3 starts from its own
                                    // time and code 5 moves the icon on.
                                    if (mediaPlayerthread3 != null) {
                                        mediaPlayerthread3.seekTo(CurretimeSeekto3);
                                        mediaPlayerthread3.start();
                                        msg.arg1 = 5;

                                    }
                                    mychecklistfale.sendMessage(msg);
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        th2.start();

//----------------------------------------------------

        th3 = new Thread(new Runnable() {

            @Override
            public void run() {

                Message msg;
                while (!isDestroyed()) {
                    synchronized (DynamicGridViewDemo.this) {
                        msg = mychecklistfale.obtainMessage();
                        if (mediaPlayerthread3 != null) {

                        }
                        if (mediaPlayerthread3 != null) {
                            if (mediaPlayerthread3.isPlaying()) {
                                if (mediaPlayerthread3.getCurrentPosition() >= CurretimeSeekto3 + timecut) {

                                    mediaPlayerthread3.stop();
                                    mediaPlayerthread3.release();
                                    mediaPlayerthread3 = null;
                                    msg.arg1 = 6;
                                    // At lv 2 the sequence ends here with code 6; at lv 3 and 4
                                    // player 4 starts and code 7 is sent.
                                    if (mediaPlayerthread4 != null) {
                                        mediaPlayerthread4.seekTo(CurretimeSeekto4);
                                        mediaPlayerthread4.start();
                                        msg.arg1 = 7;
                                    }
                                    mychecklistfale.sendMessage(msg);
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        th3.start();

//----------------------------------------------------

        th4 = new Thread(new Runnable() {

            @Override
            public void run() {
                Message msg;
                while (!isDestroyed()) {
                    synchronized (DynamicGridViewDemo.this) {
                        msg = mychecklistfale.obtainMessage();
                        if (mediaPlayerthread4 != null) {

                        }
                        if (mediaPlayerthread4 != null) {
                            if (mediaPlayerthread4.isPlaying()) {
                                if (mediaPlayerthread4.getCurrentPosition() >= CurretimeSeekto4 + timecut) {
                                    mediaPlayerthread4.stop();
                                    mediaPlayerthread4.release();
                                    mediaPlayerthread4 = null;
                                    msg.arg1 = 8;
                                    // Player 5 exists only at lv 4, so at lv 3 the sequence ends
                                    // here with code 8.
                                    if (mediaPlayerthread5 != null) {
                                        mediaPlayerthread5.seekTo(CurretimeSeekto5);
                                        mediaPlayerthread5.start();
                                        msg.arg1 = 9;
                                    }
                                    mychecklistfale.sendMessage(msg);
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        th4.start();


//----------------------------------------------------
        th5 = new Thread(new Runnable() {

            @Override
            public void run() {
                Message msg;
                while (!isDestroyed()) {
                    synchronized (DynamicGridViewDemo.this) {
                        msg = mychecklistfale.obtainMessage();
                        if (mediaPlayerthread5 != null) {

                        }
                        if (mediaPlayerthread5 != null) {
                            if (mediaPlayerthread5.isPlaying()) {
                                // Last link of the lv 4 chain; code 10 idles position 4.
                                if (mediaPlayerthread5.getCurrentPosition() >= CurretimeSeekto5 + timecut) {

                                    mediaPlayerthread5.stop();
                                    mediaPlayerthread5.release();
                                    mediaPlayerthread5 = null;
                                    msg.arg1 = 10;
                                    mychecklistfale.sendMessage(msg);
                                }
                            }
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        th5.start();


//----------------------------------------------------
//Methods check timetotalsong

        th_totalsong = new Thread(new Runnable() {

            @Override
            public void run() {

                while (!isDestroyed()) {


                    synchronized (DynamicGridViewDemo.this) {
                        if (mediaPlayer1 != null) {

                        }
                        if (mediaPlayerTotal != null) {

                            if (mediaPlayerTotal.isPlaying()) {

                                // timetotalsong is min plus (lv + 1) * 10000, set by the play-all
                                // button. This loop runs off the main thread, so the button reset is
                                // posted to myhandlerplaymedia. The player is then stopped, reset,
                                // released and set to null, so later passes of this loop skip it.
                                if (mediaPlayerTotal.getCurrentPosition() >= timetotalsong) {
                                    Message msf = myhandlerplaymedia.obtainMessage();
                                    msf.arg1 = 1;
                                    myhandlerplaymedia.sendMessage(msf);

                                    // The player is torn down inside the activity lock, which the
                                    // completion listener and StopPlaying also take, so none of
                                    // them acts on it halfway through.
                                    mediaPlayerTotal.stop();
                                    mediaPlayerTotal.reset();
                                    mediaPlayerTotal.release();
                                    mediaPlayerTotal = null;

                                }
                            }
                        }
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        th_totalsong.start();




//----------------------------------------------------


        global_panel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Pause dialog button
        final Button m_bToggleScroll = new Button(this);
        // Opens the pause dialog on each tap. The button is added to global_panel aligned to its
        // right edge, above the inflated layout since it is added after it.
        m_bToggleScroll.setId(idToggleScroll);
        m_bToggleScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap. setCancelable(false) keeps the back key from
                // closing it, so one of its three buttons has to.
                mDialog = new Dialog(global_panel.getContext());
                mDialog.setContentView(R.layout.dialog_pause);
                mDialog.setCancelable(false);

                final Processer_Next_Lever mProcesserNextLever = new Processer_Next_Lever(DynamicGridViewDemo.this);
                // The buttons are looked up in the dialog's own layout, not in the activity's.
                Button btnResumeDialog = (Button) mDialog.findViewById(R.id.btn_dialog_resume);
                Button btnResetDialog = (Button) mDialog.findViewById(R.id.btn_dialog_reset);
                Button btnExitDialog = (Button) mDialog.findViewById(R.id.btn_dialog_exit);

                btnExitDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ends the whole process, not only this activity.
                        System.exit(0);
                    }
                });
                btnResetDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Restarts through Processer_Next_Lever with the idsongraw and typecut
                        // fields, then finishes this activity.
                        mProcesserNextLever.playAgaint(idsongraw,typecut);
                        finish();
                    }
                });

                // The timer is paused as soon as the dialog is built, before it is shown.
                processer_main.pauseGame();

                btnResumeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Resume is the one button here that restarts the timer; the dialog is
                        // dismissed first.
                        processer_main.resumeGame();
                    }
                });


                mDialog.show();

            }
        });
        m_bToggleScroll.setText("Pause");
        RelativeLayout.LayoutParams pauseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pauseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        global_panel.addView(m_bToggleScroll, pauseParams);
        //main List song
        listsong = new ArrayList<Integer>();

        final LinearLayout midLayout = new LinearLayout(this);
        midLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        midLayout.setOrientation(1); // Vertical

        // The draggable grid of tiles. Its height comes from a dimension resource and it gets an
        // 80 px start margin.
        gv = new DynGridView(this);
        gv.setId(idgridviw);

        RelativeLayout.LayoutParams midParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                (int) getResources().getDimension(R.dimen.hieghtgrid));

        midParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 5);
        midParams.setMarginStart(80);
        gv.setBackground(getResources().getDrawable(R.color.backtrongsuot));


        global_panel.addView(gv, midParams);

        // Fills imgs, texts and mtime for the level. It reads arrtimeload, so loadTimeFromXml has
        // to have run first.
        getDateforGridView(lv);
        itemList = new ArrayList<DynGridViewItemData>();
        // Item i gets id i and time mtime[i], so texts may have no more entries than mtime, which
        // is 4, 6, 8 or 10 long for levels 1 to 4. At lv 2, items 0 to 2 are placeholders with
        // time 0 and items 3 to 5 are the notes. Labels repeat every nine items through i % 9, and
        // getResourceId falls back to 1 when imgs has no resource at i.
        for (int i = 0; i < texts.length; i++) {
            DynGridViewItemData item = new DynGridViewItemData(texts[(i) % 9], 150, 150, 15, R.drawable.item2,
                    R.drawable.favon, R.drawable.favoff, true, mToggleFavs, imgs.getResourceId(i, 1), i);
            item.setM_Time(mtime[i]);
            itemList.add(item);
        }
        m_gridviewAdapter = new DynGridViewAdapter(this, itemList);
        gv.setAdapter(m_gridviewAdapter);

        // Column count comes from preferences, default 2.
        gv.setNumColumns(numclolum);
        // Starts showing the first tile.
        gv.setSelection(0);

        // Touches go to one child at a time, so two tiles cannot be dragged with two fingers at
        // once.
        gv.setMotionEventSplittingEnabled(false);
        // This activity receives taps, favourite taps, moves, deletions and swipes from the grid
        // through its listener methods below.
        gv.setDynGridViewListener(this);

        gv.setDeleteView(mDeleteZone);
        final DragController dragController = new DragController(this);
        // The drag controller is attached to the grid so tiles can be dragged between positions.
        gv.setDragController(dragController);

        // Swiping starts disabled because mToggleScroll is false; onClick can flip it.
        gv.setSwipeEnabled(mToggleScroll);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An even sttplayall starts the full section, and an odd one stops it. Every path
                // that ends play-all without this button also resets the icon to bt_play and
                // makes sttplayall even: myhandlerplaymedia and a note tap advance it while
                // play-all runs, and a swap and onResume set it to 0.
                if (sttplayall % 2 == 0) {

                    imageView.setImageResource(R.drawable.bg_pause);
                    imgdis.startAnimation(rotateAnimation);
                    rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);

                    // Clears any tap snippet, box sequence or earlier section so only this section
                    // plays.
                    StopPlaying();

                    // A fresh player is created each time because StopPlaying releases the
                    // previous one.
                    mediaPlayerTotal = MediaPlayer.create(DynamicGridViewDemo.this, idrawsong);
                    switch (lv) {

                        case 1:

                            // Placeholders have time 0, so the > 0 test skips them and min becomes
                            // the earliest note. Example at lv 3 with notes at 51000, 12000, 34000
                            // and 70000: min is 12000 and the section plays from 12000 to 52000
                            // ms. If no item has a positive time, min stays 1000000.
                            min = 1000000;
                            for (int i = 0; i < itemList.size(); i++) {
                                if (min > itemList.get(i).getM_Time() && itemList.get(i).getM_Time() > 0) {
                                    min = itemList.get(i).getM_Time();
                                }
                            }
                            mediaPlayerTotal.seekTo(min);
                            timetotalsong = min + 20000;
                            // All note icons go idle while the section plays, since no single note
                            // is the one playing.
                            for (int i = 0; i < itemList.size(); i++) {

                                switch (itemList.get(i).getItemId()) {
                                    case 2:
                                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 3:
                                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                                        break;

                                }

                            }
                            break;
                        case 2:
                            min = 1000000;
                            for (int i = 0; i < itemList.size(); i++) {
                                if (min > itemList.get(i).getM_Time() && itemList.get(i).getM_Time() > 0) {
                                    min = itemList.get(i).getM_Time();
                                }
                            }
                            mediaPlayerTotal.seekTo(min);
                            timetotalsong = min + 30000;
                            for (int i = 0; i < itemList.size(); i++) {

                                switch (itemList.get(i).getItemId()) {
                                    case 3:
                                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 4:
                                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 5:
                                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                                        break;
                                }

                            }
                            break;
                        case 3:
                            min = 1000000;
                            for (int i = 0; i < itemList.size(); i++) {
                                if (min > itemList.get(i).getM_Time() && itemList.get(i).getM_Time() > 0) {
                                    min = itemList.get(i).getM_Time();
                                }
                            }
                            mediaPlayerTotal.seekTo(min);
                            timetotalsong = min + 40000;
                            for (int i = 0; i < itemList.size(); i++) {

                                switch (itemList.get(i).getItemId()) {
                                    case 4:
                                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 5:
                                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 6:
                                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 7:
                                        itemList.get(i).setImageRes(R.drawable.ic_note4);
                                        break;
                                }

                            }
                            break;
                        case 4:
                            min = 1000000;
                            for (int i = 0; i < itemList.size(); i++) {
                                if (min > itemList.get(i).getM_Time() && itemList.get(i).getM_Time() > 0) {
                                    min = itemList.get(i).getM_Time();
                                }
                            }
                            mediaPlayerTotal.seekTo(min);
                            timetotalsong = min + 50000;
                            for (int i = 0; i < itemList.size(); i++) {

                                switch (itemList.get(i).getItemId()) {
                                    case 5:
                                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                                        break;
                                    case 6:
                                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                                        break;
                                    case 7:
                                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                                        break;
                                    case 8:
                                        itemList.get(i).setImageRes(R.drawable.ic_note4);
                                        break;

                                    case 9:
                                        itemList.get(i).setImageRes(R.drawable.ic_note5);
                                        break;

                                }

                            }
                            break;
                    }

                    mediaPlayerTotal.start();

                    // If the song ends before timetotalsong is reached, this listener releases the
                    // player and nulls the field under the lock, so th_totalsong stops checking
                    // it.
                    mediaPlayerTotal
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    synchronized (DynamicGridViewDemo.this) {
                                        mediaPlayerTotal.release();
                                        mediaPlayerTotal = null;
                                    }
                                }
                            });
                    imgplaytotal = true;
                } else {

                    // Second tap: stops everything and restores the idle button and disc.
                    StopPlaying();
                    imageView.setImageResource(R.drawable.bt_play);
                    imgplaytotal = false;
                    rotateAnimation.cancel();
                }


                // Advanced in both branches so the next tap does the opposite.
                sttplayall++;
                m_gridviewAdapter.notifyDataSetChanged();

            }

        });
        //Call CountTime
        TextView txt_time = (TextView) findViewById(R.id.txt_time_count);

        // Created only now, after the Handlers and buttons that use it. Button listeners and
        // Handler messages run only after onCreate returns, and the timer's reports start only
        // with timeGame below, so all of them find it set.
        processer_main = new Processer_Main(this,txt_time
                ,myhandlercheckgameover,mDialog);
        // Starts the level timer with maxtime, for example 105000 ms at lv 1.
        processer_main.timeGame(maxtime);


        //Thread for check all item
        th_checked = new Thread(new Runnable() {

            @Override
            public void run() {

                while (!isDestroyed()) {

                    // Polls the box every 100 ms off the main thread; checkedWithLV takes the
                    // activity lock for each pass.
                    Checked();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        th_checked.start();
        // Built here and connected in onStart, which runs after onCreate; onStop disconnects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /***
     * function check check all item on gridview is play media is true
     */

    public void Checked() {
        // gv is set in onCreate before th_checked starts and is not set back to null, so this test
        // passes on every poll from that thread.
        if (gv != null) {
            checkedWithLV();
        }

    }

    /**
     * Called after a finished move; runs the win or replay check for the current level on the new
     * tile order.
     */
    public void CheckListInBox() {
        if (gv != null) {
            checkMediaWithLV(itemList, lv);
        }

    }

    /**
     * Handles clicks by view id: idBack finishes the activity, idToggleScroll flips grid swiping
     * and idToggleFavs shows or hides the favourite mark on every item, each toggle followed by a
     * toast. Any other id does nothing.
     */
    @Override
    public void onClick(View arg0) {

        final int id = arg0.getId();
        switch (id) {
            case idBack:
                finish();
                break;

        }
        if (id == idToggleScroll) {
            mToggleScroll = !mToggleScroll;
            gv.setSwipeEnabled(mToggleScroll);
            String text = "Swipe enabled:" + mToggleScroll;
            Toast.makeText(DynamicGridViewDemo.this, text, Toast.LENGTH_SHORT).show();
        }
        if (id == idToggleFavs) {
            mToggleFavs = (!mToggleFavs);
            for (DynGridViewItemData item : itemList) {
                item.setFavoriteStateShow(mToggleFavs);
            }
            m_gridviewAdapter.notifyDataSetChanged();
            gv.invalidateViews();
            String text = "Favs enabled:" + mToggleFavs;
            Toast.makeText(DynamicGridViewDemo.this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * function handle when user Click item gridview
     *
     * @param v
     * @param position
     * @param id
     */


    @Override
    public void onItemClick(View v, int position, int id) {

        // Routes a tap to the handler for the current level; an lv outside 1 to 4 ignores it. The
        // handlers use position to find the tile in itemList and compare id with lv as an item id.
        switch (lv) {
            case 1:
                onClickLV1(position, id);
                break;
            case 2:
                onClickLV2(position, id);
                break;
            case 3:
                onClickLV3(position, id);
                break;
            case 4:
                onClickLV4(position, id);
                break;
        }

    }

    //Method use with level 1 if user click
    public synchronized void onClickLV1(int position, int id) {
        // The method holds the activity lock for the whole tap, as the watcher threads do for each
        // pass, so mediaPlayer1 is not replaced while a watcher reads it.
        if (th1 != null) {
            th1.interrupt();
        }

        // Ids 0 and 1 are placeholders at lv 1, so only ids 2 and 3 react to a tap.
        if (id > 1) {

            // Cancelling and restarting countdow1 opens a fresh timecut window, so its onFinish
            // fires 10 s after the latest tap rather than the first.
            stopCoutdow();
            countdow1.start();
            for (int i = 0; i < itemList.size(); i++) {

                switch (itemList.get(i).getItemId()) {

                    case 2:
                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                        break;
                    case 3:
                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                        break;
                }

            }

            // A running play-all is cut off by the tap, so its image is reset and sttplayall
            // advanced to even, letting the next tap on it start play-all again.
            if (mediaPlayerTotal != null) {
                if (mediaPlayerTotal.isPlaying()) {
                    imageView.setImageResource(R.drawable.bt_play);
                    rotateAnimation.cancel();
                    sttplayall++;
                }
            }
            // Stops the section and any box sequence before the snippet starts.
            StopPlaying();

            if (mediaPlayer1 != null) {
                mediaPlayer1.reset();
            }
            // The snippet player is seeked to the note's time, and that start is stored for
            // th_song, which stops it timecut ms later.
            mediaPlayer1 = MediaPlayer.create(this, idrawsong);
            mediaPlayer1.seekTo(itemList.get(position).getM_Time());
            CurretimeSeeksong = itemList.get(position).getM_Time();

            // Trace: tap id 2 with the counter at 0 and it plays, counter 1; tap again within 10 s
            // and the new player is left unstarted with the icon idle, counter 2; the next tap
            // plays again.
            if (sttplayitem1 % 2 == 0) {

                mediaPlayer1.start();
                // If the song ends before th_song acts, the player is released and nulled under
                // the lock.
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        synchronized (DynamicGridViewDemo.this) {
                            mediaPlayer1.release();
                            mediaPlayer1 = null;
                        }
                    }
                });

                // Only one icon shows as playing: the tapped note gets its _play image and the
                // other note goes idle.
                if (itemList.get(position).getItemId() == 2) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {
                        if (itemList.get(mode).getItemId() == 3) {
                            itemList.get(mode).setImageRes(R.drawable.ic_note2);
                        }
                    }

                }
                if (itemList.get(position).getItemId() == 3) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {
                        if (itemList.get(mode).getItemId() == 2) {
                            itemList.get(mode).setImageRes(R.drawable.ic_note1);
                        }
                    }
                }


            } else {

                if (itemList.get(position).getItemId() == 2) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1);

                }
                if (itemList.get(position).getItemId() == 3) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2);

                }

            }
            // Advanced on every note tap, whether it played or not.
            sttplayitem1++;
            m_gridviewAdapter.notifyDataSetChanged();

        }

    }

    //Method use with level 2 if user click
    public synchronized void onClickLV2(int position, int id) {

        // At lv 2 the notes are ids 3 to 5; ids 0 to 2 are placeholders and ignored.
        if (id > 2) {

            stopCoutdow();

            countdow1.start();

            for (int i = 0; i < itemList.size(); i++) {


                switch (itemList.get(i).getItemId()) {
                    case 3:
                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                        break;
                    case 4:
                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                        break;
                    case 5:
                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                        break;
                }
            }
            if (mediaPlayerTotal != null) {
                if (mediaPlayerTotal.isPlaying()) {
                    imageView.setImageResource(R.drawable.bt_play);
                    rotateAnimation.cancel();
                    sttplayall++;
                }
            }
            StopPlaying();

            if (mediaPlayer1 != null) {
                mediaPlayer1.reset();
            }
            mediaPlayer1 = MediaPlayer.create(this, idrawsong);
            mediaPlayer1.seekTo(itemList.get(position).getM_Time());
            CurretimeSeeksong = itemList.get(position).getM_Time();

            // sttplayitem2 follows the same parity rule as the lv 1 counter: even plays, odd
            // leaves the snippet unstarted.
            if (sttplayitem2 % 2 == 0) {

                mediaPlayer1.start();
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        synchronized (DynamicGridViewDemo.this) {
                            mediaPlayer1.release();
                            mediaPlayer1 = null;
                        }
                    }
                });


                // The tapped note shows its _play icon and the other two notes are set idle.
                if (itemList.get(position).getItemId() == 3) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {

                            case 4:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                        }

                    }

                }
                if (itemList.get(position).getItemId() == 4) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {

                            case 3:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                        }

                    }

                }
                if (itemList.get(position).getItemId() == 5) {
                    itemList.get(position).setImageRes(R.drawable.ic_note3_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {

                            case 3:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;
                            case 4:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;
                        }

                    }

                }


            } else {

                if (itemList.get(position).getItemId() == 3) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1);
                }
                if (itemList.get(position).getItemId() == 4) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2);

                }
                if (itemList.get(position).getItemId() == 5) {
                    itemList.get(position).setImageRes(R.drawable.ic_note3);

                }

            }
            sttplayitem2++;
            m_gridviewAdapter.notifyDataSetChanged();

        }

    }

    //Method use with level 3 if user click
    public synchronized void onClickLV3(int position, int id) {
        // Notes at lv 3 are ids 4 to 7, shown as ic_note1 to ic_note4.
        if (id > 3) {

            stopCoutdow();

            countdow1.start();

            for (int i = 0; i < itemList.size(); i++) {


                switch (itemList.get(i).getItemId()) {
                    case 4:
                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                        break;
                    case 5:
                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                        break;
                    case 6:
                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                        break;
                    case 7:
                        itemList.get(i).setImageRes(R.drawable.ic_note4);
                        break;
                }
            }
            if (mediaPlayerTotal != null) {
                if (mediaPlayerTotal.isPlaying()) {
                    imageView.setImageResource(R.drawable.bt_play);
                    rotateAnimation.cancel();
                    sttplayall++;
                }
            }
            StopPlaying();

            if (mediaPlayer1 != null) {
                mediaPlayer1.reset();
            }
            mediaPlayer1 = MediaPlayer.create(this, idrawsong);
            mediaPlayer1.seekTo(itemList.get(position).getM_Time());
            CurretimeSeeksong = itemList.get(position).getM_Time();

            if (sttplayitem3 % 2 == 0) {

                mediaPlayer1.start();
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        synchronized (DynamicGridViewDemo.this) {
                            mediaPlayer1.release();
                            mediaPlayer1 = null;
                        }
                    }
                });
                // Each branch lights the tapped note and idles the other three.
                if (itemList.get(position).getItemId() == 4) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {
                        switch (itemList.get(mode).getItemId()) {
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;
                            case 6:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                            case 7:
                                itemList.get(mode).setImageRes(R.drawable.ic_note4);
                                break;
                        }

                    }

                }
                if (itemList.get(position).getItemId() == 5) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {
                            case 4:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;
                            case 6:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                            case 7:
                                itemList.get(mode).setImageRes(R.drawable.ic_note4);
                                break;
                        }


                    }


                }
                if (itemList.get(position).getItemId() == 6) {
                    itemList.get(position).setImageRes(R.drawable.ic_note3_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {

                            case 4:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;
                            case 7:
                                itemList.get(mode).setImageRes(R.drawable.ic_note4);
                                break;
                        }


                    }


                }
                if (itemList.get(position).getItemId() == 7) {
                    itemList.get(position).setImageRes(R.drawable.ic_note4_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {
                            case 4:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;
                            case 6:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                        }

                    }

                }


            } else {

                if (itemList.get(position).getItemId() == 4) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1);
                }
                if (itemList.get(position).getItemId() == 5) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2);

                }
                if (itemList.get(position).getItemId() == 6) {
                    itemList.get(position).setImageRes(R.drawable.ic_note3);

                }
                if (itemList.get(position).getItemId() == 7) {
                    itemList.get(position).setImageRes(R.drawable.ic_note4);

                }

            }
            sttplayitem3++;
            m_gridviewAdapter.notifyDataSetChanged();

        }

    }


    //Method use with level 4 if user click
    public synchronized void onClickLV4(int position, int id) {
        // Notes at lv 4 are ids 5 to 9. For example a tap on id 8 lights ic_note4_play and idles
        // ic_note1, ic_note2, ic_note3 and ic_note5.
        if (id > 4) {


            stopCoutdow();

            countdow1.start();

            for (int i = 0; i < itemList.size(); i++) {

                switch (itemList.get(i).getItemId()) {
                    case 5:
                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                        break;
                    case 6:
                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                        break;
                    case 7:
                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                        break;
                    case 8:
                        itemList.get(i).setImageRes(R.drawable.ic_note4);
                        break;
                    case 9:
                        itemList.get(i).setImageRes(R.drawable.ic_note5);
                        break;
                }

            }

            if (mediaPlayerTotal != null) {
                if (mediaPlayerTotal.isPlaying()) {
                    imageView.setImageResource(R.drawable.bt_play);
                    rotateAnimation.cancel();
                    sttplayall++;
                }
            }
            StopPlaying();

            if (mediaPlayer1 != null) {
                mediaPlayer1.reset();
            }
            mediaPlayer1 = MediaPlayer.create(this, idrawsong);
            mediaPlayer1.seekTo(itemList.get(position).getM_Time());
            CurretimeSeeksong = itemList.get(position).getM_Time();

            if (sttplayitem4 % 2 == 0) {

                mediaPlayer1.start();
                mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        synchronized (DynamicGridViewDemo.this) {
                            mediaPlayer1.release();
                            mediaPlayer1 = null;
                        }
                    }
                });
                if (itemList.get(position).getItemId() == 5) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {

                            case 6:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;
                            case 7:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                            case 8:
                                itemList.get(mode).setImageRes(R.drawable.ic_note4);
                                break;
                            case 9:
                                itemList.get(mode).setImageRes(R.drawable.ic_note5);
                                break;

                        }

                    }

                }
                if (itemList.get(position).getItemId() == 6) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;


                            case 7:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;

                            case 8:
                                itemList.get(mode).setImageRes(R.drawable.ic_note4);
                                break;
                            case 9:
                                itemList.get(mode).setImageRes(R.drawable.ic_note5);
                                break;

                        }


                    }

                }
                if (itemList.get(position).getItemId() == 7) {
                    itemList.get(position).setImageRes(R.drawable.ic_note3_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {

                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;

                            case 6:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;

                            case 8:
                                itemList.get(mode).setImageRes(R.drawable.ic_note4);
                                break;
                            case 9:
                                itemList.get(mode).setImageRes(R.drawable.ic_note5);
                                break;

                        }


                    }

                }
                if (itemList.get(position).getItemId() == 8) {
                    itemList.get(position).setImageRes(R.drawable.ic_note4_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;

                            case 6:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;

                            case 7:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                            case 9:
                                itemList.get(mode).setImageRes(R.drawable.ic_note5);
                                break;

                        }


                    }

                }
                if (itemList.get(position).getItemId() == 9) {
                    itemList.get(position).setImageRes(R.drawable.ic_note5_play);
                    for (int mode = 0; mode < itemList.size(); mode++) {

                        switch (itemList.get(mode).getItemId()) {
                            case 5:
                                itemList.get(mode).setImageRes(R.drawable.ic_note1);
                                break;

                            case 6:
                                itemList.get(mode).setImageRes(R.drawable.ic_note2);
                                break;

                            case 7:
                                itemList.get(mode).setImageRes(R.drawable.ic_note3);
                                break;
                            case 8:
                                itemList.get(mode).setImageRes(R.drawable.ic_note4);
                                break;

                        }


                    }

                }


            } else {

                if (itemList.get(position).getItemId() == 5) {
                    itemList.get(position).setImageRes(R.drawable.ic_note1);
                }
                if (itemList.get(position).getItemId() == 6) {
                    itemList.get(position).setImageRes(R.drawable.ic_note2);

                }
                if (itemList.get(position).getItemId() == 7) {
                    itemList.get(position).setImageRes(R.drawable.ic_note3);

                }
                if (itemList.get(position).getItemId() == 8) {
                    itemList.get(position).setImageRes(R.drawable.ic_note4);

                }
                if (itemList.get(position).getItemId() == 9) {
                    itemList.get(position).setImageRes(R.drawable.ic_note5);

                }

            }
            // countdow1's onFinish sets this back to 0 only while lv is 4.
            sttplayitem4++;
            m_gridviewAdapter.notifyDataSetChanged();

        }

    }

    /***
     * Stop play all item
     */


    private synchronized void StopPlaying() {
        // Every player is stopped, released and set to null, so the watcher threads skip it.
        // A stopped MediaPlayer cannot start again without being prepared, so each new sequence or
        // play-all creates new players. Each step checks for null, so this can run before
        // anything has played.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mediaPlayer1 != null) {

            mediaPlayer1.stop();
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }

        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }

        // mediaPlayerthread
        if (mediaPlayerthread1 != null) {
            mediaPlayerthread1.stop();
            mediaPlayerthread1.release();
            mediaPlayerthread1 = null;

        }

        if (mediaPlayerthread2 != null) {
            mediaPlayerthread2.stop();
            mediaPlayerthread2.release();
            mediaPlayerthread2 = null;

        }
        if (mediaPlayerthread3 != null) {
            mediaPlayerthread3.stop();
            mediaPlayerthread3.release();
            mediaPlayerthread3 = null;

        }
        if (mediaPlayerthread4 != null) {
            mediaPlayerthread4.stop();
            mediaPlayerthread4.release();
            mediaPlayerthread4 = null;

        }
        if (mediaPlayerthread5 != null) {
            mediaPlayerthread5.stop();
            mediaPlayerthread5.release();
            mediaPlayerthread5 = null;

        }
        if (mediaPlayerTotal != null) {
            mediaPlayerTotal.stop();
            mediaPlayerTotal.release();
            mediaPlayerTotal = null;
        }


        // checkMediaWithLV creates mediaPlayervt after its own StopPlaying call, so a win's sound
        // is cut only by a later call here, such as from onPause.
        if (mediaPlayervt != null) {
            mediaPlayervt.stop();
            mediaPlayervt.release();
            mediaPlayervt = null;
        }

    }


    /**
     * Flips the tapped item's favourite flag and redraws; the toast reads the new state back
     * through the adapter.
     */
    @Override
    public void onItemFavClick(View v, int position, int id) {
        itemList.get(position).setFavoriteState(!itemList.get(position).getFavoriteState());
        m_gridviewAdapter.notifyDataSetChanged();
        gv.invalidateViews();
        String text = "Item:" + position + " fav state:" + m_gridviewAdapter.getItem(position).getFavoriteState();
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDragStart() {

    }

    @Override
    public void onDragStop() {

    }

    /**
     * function handle when user move item gridview each other
     */


    @Override
    public void onItemsChanged(int positionOne, int positionTwo) {

        // A move reshapes the box, so any sequence, snippet or section is stopped, and the flags
        // that gate the icon codes are set true so the next sequence's start codes change icons.
        mediathr3 = true;
        mediathr2 = true;
        mediathr4 = true;
        mediathr5 = true;
        mediathr1 = true;
        // Play-all is ended here, so the image goes back to bt_play, the disc stops and sttplayall
        // returns to 0.
        imageView.setImageResource(R.drawable.bt_play);
        // stopCoutdow idles every note icon for the current level; at lv 1 that is the only icon
        // reset a move gets.
        if (countdow1 != null) {
            stopCoutdow();
        }
        rotateAnimation.cancel();
        sttplayall = 0;


        switch (lv) {

            case 1:


                break;
            case 2:
                for (int i = 0; i < itemList.size(); i++) {

                    if (itemList.get(i).getItemId() == 3) {
                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                    }
                    if (itemList.get(i).getItemId() == 4) {
                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                    }
                    if (itemList.get(i).getItemId() == 5) {
                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                    }

                }


                break;
            case 3:
                for (int i = 0; i < itemList.size(); i++) {

                    if (itemList.get(i).getItemId() == 4) {
                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                    }
                    if (itemList.get(i).getItemId() == 5) {
                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                    }
                    if (itemList.get(i).getItemId() == 6) {
                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                    }
                    if (itemList.get(i).getItemId() == 7) {
                        itemList.get(i).setImageRes(R.drawable.ic_note4);
                    }

                }
                break;
            case 4:
                for (int i = 0; i < itemList.size(); i++) {

                    if (itemList.get(i).getItemId() == 5) {
                        itemList.get(i).setImageRes(R.drawable.ic_note1);
                    }
                    if (itemList.get(i).getItemId() == 6) {
                        itemList.get(i).setImageRes(R.drawable.ic_note2);
                    }
                    if (itemList.get(i).getItemId() == 7) {
                        itemList.get(i).setImageRes(R.drawable.ic_note3);
                    }
                    if (itemList.get(i).getItemId() == 8) {
                        itemList.get(i).setImageRes(R.drawable.ic_note4);
                    }
                    if (itemList.get(i).getItemId() == 9) {
                        itemList.get(i).setImageRes(R.drawable.ic_note5);
                    }

                }
                break;


        }

        StopPlaying();
        // The box is judged afresh once onItemsChangedComplete runs.
        fchecktrue_checklistbox = false;
    }

    @Override
    public void onItemsChangedComplete() {

        // Redraws first, then runs checkMediaWithLV on the new order.
        m_gridviewAdapter.notifyDataSetChanged();
        CheckListInBox();
    }


    @Override
    public void onItemDeleted(int position, int id) {

        // Only reports the deletion; itemList is not changed here.
        String text = "You've deleted item " + id + " " + m_gridviewAdapter.getItem(position).getLabel();
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSwipeLeft() {
        // The swipe callbacks only show a toast naming the direction.
        String text = "Swipe LEFT detected";
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeRight() {
        String text = "Swipe RIGHT detected";
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeUp() {
        String text = "Swipe UP detected";
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeDown() {
        String text = "Swipe DOWN detected";
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    /***
     * function handle resource when change level or lv
     * Methods use with control load img.
     *
     * @param lv
     */

    public void getDateforGridView(int lv) {
        // The parameter shadows the lv field, and onCreate passes the field. At level n, mtime has
        // 2n + 2 entries: items 0 to n are placeholders with time 0 and items n + 1 to 2n + 1 take
        // the next n + 1 values of arrtimeload.
        switch (lv) {
            case 1:
                // Level 1 uses the lv0 resource arrays.
                imgs = getApplicationContext().getResources().obtainTypedArray(R.array.lv0_images);
                texts = getApplicationContext().getResources().getStringArray(R.array.lv0_arrayname);
                //get Cut time
                mtime = new int[4];
                mtime[0] = 0;
                mtime[1] = 0;
                // Entries are trimmed before parsing, so spaces around a value in the row are
                // accepted; a non-numeric entry throws NumberFormatException.
                mtime[2] = Integer.parseInt(arrtimeload[0].trim());
                mtime[3] = Integer.parseInt(arrtimeload[1].trim());
                break;

            case 2:
                imgs = getApplicationContext().getResources().obtainTypedArray(R.array.lv2_images);
                texts = getApplicationContext().getResources().getStringArray(R.array.lv2_arrayname);
                //get Cut time
                mtime = new int[6];
                mtime[0] = 0;
                mtime[1] = 0;
                mtime[2] = 0;
                // Level 2 continues at entry 2, after the two level 1 values.
                mtime[3] = Integer.parseInt(arrtimeload[2].trim());
                mtime[4] = Integer.parseInt(arrtimeload[3].trim());
                mtime[5] = Integer.parseInt(arrtimeload[4].trim());
                break;
            case 3:
                imgs = getApplicationContext().getResources().obtainTypedArray(R.array.lv3_images);
                texts = getApplicationContext().getResources().getStringArray(R.array.lv3_arrayname);

                //get Cut time
                mtime = new int[8];
                mtime[0] = 0;
                mtime[1] = 0;
                mtime[2] = 0;
                mtime[3] = 0;

                // Level 3 uses entries 5 to 8.
                mtime[4] = Integer.parseInt(arrtimeload[5].trim());
                mtime[5] = Integer.parseInt(arrtimeload[6].trim());
                mtime[6] = Integer.parseInt(arrtimeload[7].trim());
                mtime[7] = Integer.parseInt(arrtimeload[8].trim());


                break;
            case 4:
                imgs = getApplicationContext().getResources().obtainTypedArray(R.array.lv4_images);
                texts = getApplicationContext().getResources().getStringArray(R.array.lv4_arrayname);


                //get Cut time
                mtime = new int[10];
                mtime[0] = 0;
                mtime[1] = 0;
                mtime[2] = 0;
                mtime[3] = 0;
                mtime[4] = 0;
                // Level 4 uses entries 9 to 13, so a row needs at least 14 values.
                mtime[5] = Integer.parseInt(arrtimeload[9].trim());
                mtime[6] = Integer.parseInt(arrtimeload[10].trim());
                mtime[7] = Integer.parseInt(arrtimeload[11].trim());
                mtime[8] = Integer.parseInt(arrtimeload[12].trim());
                mtime[9] = Integer.parseInt(arrtimeload[13].trim());

                break;

        }
    }

    /**
     * Pairs with onStart: ends the App Indexing view action and disconnects the client, and stops
     * playback in between. StopPlaying nulls every box player, so the checks that follow find
     * nothing to stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "DynamicGridViewDemo Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://net.welbetro.linkedmusic/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);

        StopPlaying();
        if (mediaPlayerthread1 != null) {
            if (mediaPlayerthread1.isPlaying()) {
                mediaPlayerthread1.stop();

            }
        }
        if (mediaPlayerthread2 != null) {
            if (mediaPlayerthread2.isPlaying()) {
                mediaPlayerthread2.stop();

            }
        }
        if (mediaPlayerthread3 != null) {
            if (mediaPlayerthread3.isPlaying()) {
                mediaPlayerthread3.stop();

            }
        }
        if (mediaPlayerthread4 != null) {
            if (mediaPlayerthread4.isPlaying()) {
                mediaPlayerthread4.stop();

            }
        }
        if (mediaPlayerthread5 != null) {
            if (mediaPlayerthread5.isPlaying()) {
                mediaPlayerthread5.stop();

            }
        }


        // The player watchers keep polling after this, but with every player field null they have
        // nothing to act on until something plays again.
        th1.interrupt();
        th2.interrupt();
        th3.interrupt();
        th4.interrupt();
        th5.interrupt();

        th_song.interrupt();

        th_checkBoxlist.interrupt();
        th_checked.interrupt();
        th_Progressbar.interrupt();

        client.disconnect();
    }

    /**
     * function Check true false all item for send message
     */

    public synchronized void checkMediaWithLV(ArrayList<DynGridViewItemData> itemlist, int lever) {

        //Get shared prefernce for sendMessage when finish sort costum
        SharedPreferences sp = getSharedPreferences("numberdrag", 0);
        // Runs on every finished move. If every box position holds a note, strictly ascending
        // times win the level; otherwise the boxed notes are replayed in their current order. If
        // the box still holds a placeholder, the sequence players are stopped. Score and star
        // count are written back at the end of every call.
        SharedPreferences.Editor editor = sp.edit();
        Processer_Game pg = new Processer_Game(DynamicGridViewDemo.this,shareDialog);
        switch (lever) {

            case 1:
                // Ids 0 and 1 are placeholders at lv 1, so both box positions must hold id 2 or 3.
                if ((itemlist.get(0).getItemId()) > 1 && (itemlist.get(1).getItemId()) > 1) {


                    fchecktrue_checklistbox = true;
                    // Strict <, so two notes with equal times do not count as ordered.
                    if (itemlist.get(0).getM_Time() < itemlist.get(1).getM_Time()) {

                        th_Progressbar.interrupt();
                        // The timer is paused before scoring, so timescore holds the last arg2 the
                        // game-over Handler copied.
                        processer_main.pauseGame();

                        //check score

                        StopPlaying();

                        // lv 1 tiers: up to 20000 gives score and stars 1, up to 40000 gives 2,
                        // and above that 3, so 35000 gives 2. The ranges don't overlap and cover
                        // every value, so exactly one applies.
                        if (this.timescore <= 20000) {
                            this.score = 1;
                            //set star
                            countstart = 1;
                        }
                        if (20000 < this.timescore && this.timescore <= 40000) {
                            this.score = 2;
                            //set star
                            countstart = 2;
                        }
                        if (this.timescore > 40000) {
                            this.score = 3;
                            //set star
                            countstart = 3;
                        }

                        // Created after StopPlaying, so that call does not release the win sound
                        // at once.
                        mediaPlayervt = MediaPlayer.create(this, R.raw.vt);
                        mediaPlayervt.start();
                        // The dialog opens from myhandler on a later main-loop pass, after this
                        // method has returned and released the lock.
                        Message msg = myhandler.obtainMessage();
                        msg.arg1 = 1;
                        myhandler.sendMessage(msg);


                    } else {

                        // Wrong order: fresh players for both positions, start times stored for
                        // th1 and th2, then player 1 starts and code 1 lights position 0. th1
                        // starts player 2 once player 1 reaches its start plus timecut.
                        StopPlaying();
                        mediaPlayerthread1 = MediaPlayer.create(this, idrawsong);
                        mediaPlayerthread2 = MediaPlayer.create(this, idrawsong);

                        CurretimeSeekto1 = itemlist.get(0).getM_Time();
                        CurretimeSeekto2 = itemlist.get(1).getM_Time();

                        mediaPlayerthread1.seekTo(CurretimeSeekto1);
                        mediaPlayerthread1.start();
                        Message msg = mychecklistfale.obtainMessage();
                        msg.arg1 = 1;
                        mychecklistfale.sendMessage(msg);

                    }
                } else {

                    // A placeholder is in the box: sequence players are stopped but kept, so their
                    // watchers see isPlaying false and do nothing.
                    fchecktrue_checklistbox = false;
                    checkPlay = false;

                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }
                }
                break;

            case 2:
                // The lv 2 box is positions 0 to 2, each needing id 3, 4 or 5.
                if ((itemlist.get(0).getItemId()) > 2 && (itemlist.get(1).getItemId()) > 2 && (itemlist.get(2).getItemId()) > 2) {

                    fchecktrue_checklistbox = true;
                    // Example: times 12000, 34000, 51000 win. Times 30000, 12000, 50000 fail the
                    // first comparison and replay 30000 to 40000, 12000 to 22000 and 50000 to
                    // 60000 in that order.
                    if (itemlist.get(0).getM_Time() < itemlist.get(1).getM_Time() && itemlist.get(1).getM_Time() < itemlist.get(2).getM_Time()) {

                        StopPlaying();
                        processer_main.pauseGame();
                        //check score
                        if (this.timescore <= 20000) {
                            // lv 2 tiers: up to 20000 gives 1 point and 1 star, up to 40000 3
                            // points and 1 star, up to 60000 5 points and 2 stars, and above that
                            // 6 points and 3 stars.
                            this.score = 1;
                            //set star
                            countstart = 1;
                        }

                        if (20000 < this.timescore && this.timescore <= 40000) {
                            this.score = 3;
                            //set star
                            countstart = 1;
                        }

                        if (40000 < this.timescore && this.timescore <= 60000) {
                            this.score = 5;
                            //set star
                            countstart = 2;
                        }

                        if (this.timescore > 60000) {
                            this.score = 6;
                            //set star
                            countstart = 3;
                        }

                        th_Progressbar.interrupt();

                        mediaPlayervt = MediaPlayer.create(this, R.raw.vt);
                        mediaPlayervt.start();
                        Message msg = myhandler.obtainMessage();
                        msg.arg1 = 1;
                        myhandler.sendMessage(msg);


                    } else {

                        // Three chained players; th1 hands over to player 2 and th2 hands over to
                        // player 3.
                        StopPlaying();

                        mediaPlayerthread1 = MediaPlayer.create(this, idrawsong);
                        mediaPlayerthread2 = MediaPlayer.create(this, idrawsong);

                        mediaPlayerthread3 = MediaPlayer.create(this, idrawsong);

                        CurretimeSeekto1 = itemlist.get(0).getM_Time();
                        CurretimeSeekto2 = itemlist.get(1).getM_Time();
                        CurretimeSeekto3 = itemlist.get(2).getM_Time();

                        mediaPlayerthread1.seekTo(CurretimeSeekto1);
                        mediaPlayerthread1.start();
                        Message msg = mychecklistfale.obtainMessage();
                        msg.arg1 = 1;
                        mychecklistfale.sendMessage(msg);


                    }
                } else {

                    fchecktrue_checklistbox = false;
                    checkPlay = false;

                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }
                }
                break;

            case 3:

                // All four box positions need ids 4 to 7.
                if ((itemlist.get(0).getItemId()) > 3 && (itemlist.get(1).getItemId()) > 3 && (itemlist.get(2).getItemId()) > 3 && (itemlist.get(3).getItemId()) > 3) {

                    fchecktrue_checklistbox = true;


                    if (itemlist.get(0).getM_Time() < itemlist.get(1).getM_Time() && itemlist.get(1).getM_Time() < itemlist.get(2).getM_Time() && itemlist.get(2).getM_Time() < itemlist.get(3).getM_Time()) {

                        StopPlaying();
                        processer_main.pauseGame();

                        // lv 3 tiers: up to 20000 gives 3 points and 1 star, up to 45000 5 and 1,
                        // up to 65000 7 and 2, above that 9 and 3; a timescore of 50000 gives 7
                        // points and 2 stars.
                        if (this.timescore <= 20000) {
                            this.score = 3;
                            //set star
                            countstart = 1;
                        }

                        if (20000 < this.timescore && this.timescore <= 45000) {
                            this.score = 5;
                            //set star
                            countstart = 1;
                        }
                        if (45000 < this.timescore && this.timescore <= 65000) {
                            this.score = 7;

                            //set star
                            countstart = 2;
                        }

                        if (this.timescore > 65000) {
                            this.score = 9;
                            //set star
                            countstart = 3;
                        }

                        th_Progressbar.interrupt();
                        mediaPlayervt = MediaPlayer.create(this, R.raw.vt);
                        mediaPlayervt.start();
                        Message msg = myhandler.obtainMessage();
                        msg.arg1 = 1;
                        myhandler.sendMessage(msg);


                    } else {
                        // Four chained players, one per box position, with times taken from the
                        // tiles' current order.
                        StopPlaying();
                        mediaPlayerthread1 = MediaPlayer.create(this, idrawsong);
                        mediaPlayerthread2 = MediaPlayer.create(this, idrawsong);

                        mediaPlayerthread3 = MediaPlayer.create(this, idrawsong);
                        mediaPlayerthread4 = MediaPlayer.create(this, idrawsong);
                        CurretimeSeekto1 = itemlist.get(0).getM_Time();
                        CurretimeSeekto2 = itemlist.get(1).getM_Time();
                        CurretimeSeekto3 = itemlist.get(2).getM_Time();
                        CurretimeSeekto4 = itemlist.get(3).getM_Time();

                        mediaPlayerthread1.seekTo(CurretimeSeekto1);
                        mediaPlayerthread1.start();
                        Message msg = mychecklistfale.obtainMessage();
                        msg.arg1 = 1;
                        mychecklistfale.sendMessage(msg);


                    }
                } else {

                    fchecktrue_checklistbox = false;
                    checkPlay = false;

                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }
                }
                break;

            case 4:
                // Five box positions with ids 5 to 9; each of the four comparisons has to hold for
                // a win.
                if ((itemlist.get(0).getItemId()) > 4 && (itemlist.get(1).getItemId()) > 4 && (itemlist.get(2).getItemId()) > 4 && (itemlist.get(3).getItemId()) > 4 && (itemlist.get(4).getItemId()) > 4) {

                    fchecktrue_checklistbox = true;
                    if (itemlist.get(0).getM_Time() < itemlist.get(1).getM_Time() && itemlist.get(1).getM_Time() < itemlist.get(2).getM_Time() && itemlist.get(2).getM_Time() < itemlist.get(3).getM_Time() && itemlist.get(3).getM_Time() < itemlist.get(4).getM_Time()) {

                        StopPlaying();
                        processer_main.pauseGame();
                        //check score
                        if (this.timescore <= 30000) {
                            // lv 4 tiers start at 30000: up to it 4 points and 1 star, up to 50000
                            // 6 and 2, up to 70000 8 and 2, above that 12 and 3.
                            this.score = 4;
                            //set star
                            countstart = 1;
                        }
                        if (30000 < this.timescore && this.timescore <= 50000) {
                            this.score = 6;
                            //set star
                            countstart = 2;
                        }
                        if (50000 < this.timescore && this.timescore <= 70000) {
                            this.score = 8;
                            //set star
                            countstart = 2;
                        }
                        if (this.timescore > 70000) {
                            this.score = 12;
                            //set star
                            countstart = 3;
                        }

                        th_Progressbar.interrupt();
                        mediaPlayervt = MediaPlayer.create(this, R.raw.vt);
                        mediaPlayervt.start();
                        Message msg = myhandler.obtainMessage();
                        msg.arg1 = 1;
                        myhandler.sendMessage(msg);


                    } else {
                        // Five chained players; th4 starts player 5 and th5 ends the chain with
                        // code 10.
                        StopPlaying();
                        mediaPlayerthread1 = MediaPlayer.create(this, idrawsong);
                        mediaPlayerthread2 = MediaPlayer.create(this, idrawsong);

                        mediaPlayerthread3 = MediaPlayer.create(this, idrawsong);
                        mediaPlayerthread4 = MediaPlayer.create(this, idrawsong);
                        mediaPlayerthread5 = MediaPlayer.create(this, idrawsong);

                        CurretimeSeekto1 = itemlist.get(0).getM_Time();
                        CurretimeSeekto2 = itemlist.get(1).getM_Time();
                        CurretimeSeekto3 = itemlist.get(2).getM_Time();
                        CurretimeSeekto4 = itemlist.get(3).getM_Time();
                        CurretimeSeekto5 = itemlist.get(4).getM_Time();

                        mediaPlayerthread1.seekTo(CurretimeSeekto1);
                        mediaPlayerthread1.start();
                        Message msg = mychecklistfale.obtainMessage();
                        msg.arg1 = 1;
                        mychecklistfale.sendMessage(msg);

                    }
                } else {
                    fchecktrue_checklistbox = false;
                    checkPlay = false;

                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }

                }
                break;

        }
        // Written even when nothing was won: score then keeps the value loaded in onCreate or set
        // by an earlier win, and countstart starts at 0 in each new activity. commit writes to
        // disk before returning.
        editor.putInt("score", score);
        editor.putInt("start", countstart);
        editor.commit();
    }


    /**
     * function checked all item true false
     */
    public synchronized void checkedWithLV() {

        // Runs every 100 ms on th_checked under the activity lock. If any box position holds a
        // placeholder, the sequence players are stopped but not released and the flag is cleared;
        // otherwise the flag is set only while every box player exists and plays at once.
        switch (lv) {

            case 1:
                // At lv 1 a placeholder has id 0 or 1, so any value below 2 means the box is not
                // full.
                if ((itemList.get(0).getItemId()) < 2 || (itemList.get(1).getItemId()) < 2) {
                    fchecktrue_checklistbox = false;
                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }
                } else {

                    if (mediaPlayerthread1 != null && mediaPlayerthread2 != null) {
                        if (mediaPlayerthread1.isPlaying() && mediaPlayerthread2.isPlaying()) {

                            fchecktrue_checklistbox = true;
                        }
                    }

                }
                break;

            case 2:
                // The same test at lv 2 with the bound 3.
                if ((itemList.get(0).getItemId()) < 3 || (itemList.get(1).getItemId()) < 3 || (itemList.get(2).getItemId()) < 3) {
                    fchecktrue_checklistbox = false;
                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }
                } else {

                    if (mediaPlayerthread1 != null && mediaPlayerthread2 != null && mediaPlayerthread3 != null) {
                        if (mediaPlayerthread1.isPlaying() && mediaPlayerthread2.isPlaying() && mediaPlayerthread3.isPlaying()) {

                            fchecktrue_checklistbox = true;
                        }

                    }

                }
                break;
            case 3:
                // The same test at lv 3 with the bound 4.
                if ((itemList.get(0).getItemId()) < 4 || (itemList.get(1).getItemId()) < 4 || (itemList.get(2).getItemId()) < 4 || (itemList.get(3).getItemId()) < 4) {
                    fchecktrue_checklistbox = false;
                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }
                } else {

                    if (mediaPlayerthread1 != null && mediaPlayerthread2 != null && mediaPlayerthread3 != null && mediaPlayerthread4 != null) {
                        if (mediaPlayerthread1.isPlaying() && mediaPlayerthread2.isPlaying() && mediaPlayerthread3.isPlaying() && mediaPlayerthread4.isPlaying()) {

                            fchecktrue_checklistbox = true;
                        }

                    }
                }

                break;

            case 4:
                // The same test at lv 4 with the bound 5; this branch also stops player 5.
                if ((itemList.get(0).getItemId()) < 5 || (itemList.get(1).getItemId()) < 5 || (itemList.get(2).getItemId()) < 5 || (itemList.get(3).getItemId()) < 5 || (itemList.get(4).getItemId()) < 5) {
                    fchecktrue_checklistbox = false;
                    if (mediaPlayerthread1 != null) {
                        if (mediaPlayerthread1.isPlaying()) {
                            mediaPlayerthread1.stop();
                        }
                    }
                    if (mediaPlayerthread2 != null) {
                        if (mediaPlayerthread2.isPlaying()) {
                            mediaPlayerthread2.stop();
                        }
                    }
                    if (mediaPlayerthread3 != null) {
                        if (mediaPlayerthread3.isPlaying()) {
                            mediaPlayerthread3.stop();
                        }
                    }
                    if (mediaPlayerthread4 != null) {
                        if (mediaPlayerthread4.isPlaying()) {
                            mediaPlayerthread4.stop();
                        }
                    }
                    if (mediaPlayerthread5 != null) {
                        if (mediaPlayerthread5.isPlaying()) {
                            mediaPlayerthread5.stop();
                        }
                    }
                } else {

                    if (mediaPlayerthread1 != null && mediaPlayerthread2 != null && mediaPlayerthread3 != null && mediaPlayerthread4 != null && mediaPlayerthread5 != null) {
                        if (mediaPlayerthread1.isPlaying() && mediaPlayerthread2.isPlaying() && mediaPlayerthread3.isPlaying()
                                && mediaPlayerthread4.isPlaying() && mediaPlayerthread5.isPlaying()) {

                            fchecktrue_checklistbox = true;
                        }

                    }
                }

                break;

        }
    }


    /**
     * Cancels the pending reset and does it at once for the current level's icons. Unlike onFinish
     * it leaves the tap counter alone and does not notify the adapter; onClickLV1 to 4 redraw at
     * their end, and a move is redrawn by onItemsChangedComplete.
     */
    private void stopCoutdow() {
        // countdow1 is null only before onCreate calls countdowitem.
        if (countdow1 != null) {
            countdow1.cancel();
            switch (lv) {
                case 1:
                    for (int i = 0; i < itemList.size(); i++) {

                        if (itemList.get(i).getItemId() == 2) {
                            itemList.get(i).setImageRes(R.drawable.ic_note1);
                        }
                        if (itemList.get(i).getItemId() == 3) {
                            itemList.get(i).setImageRes(R.drawable.ic_note2);
                        }

                    }
                    break;
                case 2:
                    for (int i = 0; i < itemList.size(); i++) {

                        if (itemList.get(i).getItemId() == 3) {
                            itemList.get(i).setImageRes(R.drawable.ic_note1);
                        }
                        if (itemList.get(i).getItemId() == 4) {
                            itemList.get(i).setImageRes(R.drawable.ic_note2);
                        }
                        if (itemList.get(i).getItemId() == 5) {
                            itemList.get(i).setImageRes(R.drawable.ic_note3);
                        }
                    }

                    break;
                case 3:

                    for (int i = 0; i < itemList.size(); i++) {

                        if (itemList.get(i).getItemId() == 4) {
                            itemList.get(i).setImageRes(R.drawable.ic_note1);
                        }
                        if (itemList.get(i).getItemId() == 5) {
                            itemList.get(i).setImageRes(R.drawable.ic_note2);
                        }
                        if (itemList.get(i).getItemId() == 6) {
                            itemList.get(i).setImageRes(R.drawable.ic_note3);
                        }
                        if (itemList.get(i).getItemId() == 7) {
                            itemList.get(i).setImageRes(R.drawable.ic_note4);
                        }

                    }
                    break;
                case 4:
                    for (int i = 0; i < itemList.size(); i++) {

                        if (itemList.get(i).getItemId() == 5) {
                            itemList.get(i).setImageRes(R.drawable.ic_note1);
                        }
                        if (itemList.get(i).getItemId() == 6) {
                            itemList.get(i).setImageRes(R.drawable.ic_note2);
                        }
                        if (itemList.get(i).getItemId() == 7) {
                            itemList.get(i).setImageRes(R.drawable.ic_note3);
                        }
                        if (itemList.get(i).getItemId() == 8) {
                            itemList.get(i).setImageRes(R.drawable.ic_note4);
                        }
                        if (itemList.get(i).getItemId() == 9) {
                            itemList.get(i).setImageRes(R.drawable.ic_note5);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // StopPlaying stops and releases every player, so the checks below find none left.
        StopPlaying();
        if (mediaPlayerthread1 != null) {
            if (mediaPlayerthread1.isPlaying()) {
                mediaPlayerthread1.stop();
                mediaPlayerthread1.reset();
            }
        }
        if (mediaPlayerthread2 != null) {
            if (mediaPlayerthread2.isPlaying()) {
                mediaPlayerthread2.stop();
                mediaPlayerthread2.reset();
            }
        }
        if (mediaPlayerthread3 != null) {
            if (mediaPlayerthread3.isPlaying()) {
                mediaPlayerthread3.stop();
                mediaPlayerthread3.reset();
            }
        }
        if (mediaPlayerthread4 != null) {
            if (mediaPlayerthread4.isPlaying()) {
                mediaPlayerthread4.stop();
                mediaPlayerthread4.reset();
            }
        }
        if (mediaPlayerthread5 != null) {
            if (mediaPlayerthread5.isPlaying()) {
                mediaPlayerthread5.stop();
                mediaPlayerthread5.reset();
            }
        }


        // Interrupting wakes the loops, which end now that the activity is destroyed.
        th1.interrupt();
        th2.interrupt();
        th3.interrupt();
        th4.interrupt();
        th5.interrupt();
        th_song.interrupt();

        th_checkBoxlist.interrupt();
        th_checked.interrupt();

    }

    /**
     * function use  for  get time from  e.g. |3|1|34|4|6|..|.
     */
    public void loadTimeFromXml(String t) {
        // typecut is trimmed before parsing, so " 3" selects row 3; a non-numeric value throws
        // NumberFormatException. Rows 1 to 10 are used, and any other number leaves arrtimeload
        // unchanged.
        int ty = Integer.parseInt(t.trim());
        switch (ty) {
            case 1:

                // The separator is quoted because split takes a regex, in which a bare | is an
                // empty alternative that would split between every character. Example:
                // 12000|34000|51000 gives the three strings 12000, 34000 and 51000.
                arrtimeload = arrayXml.get(1).split(Pattern.quote("|"));
                break;
            case 2:

                arrtimeload = arrayXml.get(2).split(Pattern.quote("|"));
                break;
            case 3:
                arrtimeload = arrayXml.get(3).split(Pattern.quote("|"));
                break;
            case 4:

                arrtimeload = arrayXml.get(4).split(Pattern.quote("|"));
                break;
            case 5:

                arrtimeload = arrayXml.get(5).split(Pattern.quote("|"));
                break;
            case 6:

                arrtimeload = arrayXml.get(6).split(Pattern.quote("|"));
                break;
            case 7:

                arrtimeload = arrayXml.get(7).split(Pattern.quote("|"));
                break;
            case 8:

                arrtimeload = arrayXml.get(8).split(Pattern.quote("|"));
                break;
            case 9:

                arrtimeload = arrayXml.get(9).split(Pattern.quote("|"));
                break;
            case 10:
                arrtimeload = arrayXml.get(10).split(Pattern.quote("|"));
                break;
        }
    }


    /**
     * Created once in onCreate and reused: onClickLV1 to 4 cancel and restart it, stopCoutdow
     * cancels it, and onResume calls its onFinish directly.
     */
    private void countdowitem() {
        // It runs for timecut ms, so the icons go idle when a tapped snippet ends. Ticks every
        // 100 ms do nothing. onFinish also sets the current level's tap counter back to 0, so the
        // next tap on a note plays it.
        countdow1 = new CountDownTimer(timecut, 100) {
            public void onTick(long millisUntilFinished) {

            }

            // Runs on the main thread, whose looper the timer was created on, so it can change
            // itemList and redraw the grid.
            public void onFinish() {
                switch (lv) {
                    case 1:
                        for (int i = 0; i < itemList.size(); i++) {

                            if (itemList.get(i).getItemId() == 2) {
                                itemList.get(i).setImageRes(R.drawable.ic_note1);
                            }
                            if (itemList.get(i).getItemId() == 3) {
                                itemList.get(i).setImageRes(R.drawable.ic_note2);
                            }

                        }
                        sttplayitem1 = 0;
                        break;
                    case 2:
                        for (int i = 0; i < itemList.size(); i++) {

                            switch (itemList.get(i).getItemId()) {
                                case 3:
                                    itemList.get(i).setImageRes(R.drawable.ic_note1);
                                    break;
                                case 4:
                                    itemList.get(i).setImageRes(R.drawable.ic_note2);
                                    break;
                                case 5:
                                    itemList.get(i).setImageRes(R.drawable.ic_note3);
                                    break;
                            }
                        }
                        sttplayitem2 = 0;
                        break;
                    case 3:

                        for (int i = 0; i < itemList.size(); i++) {

                            switch (itemList.get(i).getItemId()) {
                                case 4:
                                    itemList.get(i).setImageRes(R.drawable.ic_note1);
                                    break;
                                case 5:
                                    itemList.get(i).setImageRes(R.drawable.ic_note2);
                                    break;
                                case 6:
                                    itemList.get(i).setImageRes(R.drawable.ic_note3);
                                    break;
                                case 7:
                                    itemList.get(i).setImageRes(R.drawable.ic_note4);
                                    break;
                            }


                        }
                        sttplayitem3 = 0;
                        break;
                    case 4:
                        for (int i = 0; i < itemList.size(); i++) {

                            switch (itemList.get(i).getItemId()) {
                                case 5:
                                    itemList.get(i).setImageRes(R.drawable.ic_note1);
                                    break;
                                case 6:
                                    itemList.get(i).setImageRes(R.drawable.ic_note2);
                                    break;
                                case 7:
                                    itemList.get(i).setImageRes(R.drawable.ic_note3);
                                    break;
                                case 8:
                                    itemList.get(i).setImageRes(R.drawable.ic_note4);
                                    break;
                                case 9:
                                    itemList.get(i).setImageRes(R.drawable.ic_note5);
                                    break;
                            }


                        }
                        sttplayitem4 = 0;
                        break;
                }
                // One redraw for the icon changes of any level.
                m_gridviewAdapter.notifyDataSetChanged();
            }

        };
    }

    /**
     * Methods Pause game when user change Activity Like press back button or home button
     */

    @Override
    public void onPause() {
        // Leaving the screen stops all sound, the disc spin and the timer. countondemo counts
        // pauses so that onResume knows to resume the timer and reset the board's look.
        super.onPause();
        StopPlaying();
        rotateAnimation.cancel();
        processer_main.pauseGame();

        countondemo++;

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests an interstitial only when none is loading or loaded, so repeated resumes don't
        // stack requests.
        if(!mInterstitialAd.isLoading()&&!mInterstitialAd.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
        // Calling onFinish directly runs the countdown's reset at once: note icons go idle and the
        // current level's tap counter goes back to 0. countdow1 is created in onCreate, which
        // always runs before the first onResume.
        countdow1.onFinish();
        // The first onResume after onCreate sees countondemo 0 and leaves the timer alone; later
        // ones follow an onPause, which paused it.
        if (countondemo > 0) {
          processer_main.resumeGame();
            // onPause stopped the section, so the image and sttplayall are reset to the idle state
            // here.
            imageView.setImageResource(R.drawable.bt_play);
            switch (lv) {
                case 1:
                    for (int i = 0; i < itemList.size(); i++) {

                        if (itemList.get(i).getItemId() == 2) {
                            itemList.get(i).setImageRes(R.drawable.ic_note1);
                        }
                        if (itemList.get(i).getItemId() == 3) {
                            itemList.get(i).setImageRes(R.drawable.ic_note2);
                        }
                    }
                    break;
                case 2:
                    for (int i = 0; i < itemList.size(); i++) {

                        switch (itemList.get(i).getItemId()) {
                            case 3:
                                itemList.get(i).setImageRes(R.drawable.ic_note1);
                                break;
                            case 4:
                                itemList.get(i).setImageRes(R.drawable.ic_note2);
                                break;
                            case 5:
                                itemList.get(i).setImageRes(R.drawable.ic_note3);
                                break;
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < itemList.size(); i++) {

                        switch (itemList.get(i).getItemId()) {
                            case 4:
                                itemList.get(i).setImageRes(R.drawable.ic_note1);
                                break;
                            case 5:
                                itemList.get(i).setImageRes(R.drawable.ic_note2);
                                break;
                            case 6:
                                itemList.get(i).setImageRes(R.drawable.ic_note3);
                                break;
                            case 7:
                                itemList.get(i).setImageRes(R.drawable.ic_note4);
                                break;
                        }
                    }
                    break;
                case 4:
                    for (int i = 0; i < itemList.size(); i++) {

                        switch (itemList.get(i).getItemId()) {
                            case 5:
                                itemList.get(i).setImageRes(R.drawable.ic_note1);
                                break;
                            case 6:
                                itemList.get(i).setImageRes(R.drawable.ic_note2);
                                break;
                            case 7:
                                itemList.get(i).setImageRes(R.drawable.ic_note3);
                                break;
                            case 8:
                                itemList.get(i).setImageRes(R.drawable.ic_note4);
                                break;
                            case 9:
                                itemList.get(i).setImageRes(R.drawable.ic_note5);
                                break;
                        }
                    }
                    break;
            }
            sttplayall = 0;

        }

    }


    /**
     * Back is taken over: a dialog asks for confirmation, its negative button only closes it, and
     * the positive one starts the home screen in a new task, which sends this activity through
     * onPause.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Thoát Ứng Dụng")
                    .setMessage("Bạn có muốn thoát ứng dụng")
                    .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
            alertDialog.show();
            // Consumed, so the board stays as it was whatever the dialog does.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Connects the indexing client built in onCreate and starts the view action that onStop ends.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "DynamicGridViewDemo Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://net.welbetro.linkedmusic/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }



    /**
     * Called from the game-over Handler; an ad that has not loaded is not shown, and loading is
     * requested in onResume.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }

    }


}
