/*
 * Builds and drives three dialogs of a level-based music game: level selection for a song, the
 * level-completed result, and game over. All of them answer through one shared click handler that
 * restarts Activity_Main on a chosen tab. Level progress lives in two places: the "numberdrag"
 * preferences file holds the current level, drag count and column count. An XML score file, named
 * by the "namefile" preferences with "SaveScore.xml" as default, holds per-song stars and scores
 * for four levels, with the string "null" marking a level not yet played. The start dialog reads
 * that file to decide which levels to unlock, while the next-level button updates the song's
 * record, rewrites the file and advances the preferences; each click also sends a Google Analytics
 * event through a lazily cached tracker.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Profile;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.activity.Activity_Main;
import net.welbetro.linkedmusic.model.SaveScore;

/**
 * The class itself is the click listener for the level rows and the retry and share buttons, so
 * which views exist depends on which dialog was last built; the level-select views are assigned
 * only inside showDialogStartGame.
 */
public class Processer_Game implements View.OnClickListener {
    Activity activity;
    Dialog mDialog;
    ShareDialog shareDialog;
    // process xml save score

    Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard svsc = new Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard();
    /**
     * Records from the score file, loaded by showDialogNextLevel; process_NextLevel edits this
     * list and writes it back whole, so it must be loaded before a result is saved.
     */
    ArrayList<SaveScore> arraySaveScore = new ArrayList<SaveScore>();
    // select level dialog

    TextView txtauthor, txtnamesong;
    /**
     * Rows of the level-select dialog; only rows that get this class as click listener respond to
     * taps, which is how locked levels stay inert.
     */
    LinearLayout ln_lvl1, ln_lvl2, ln_lvl3, ln_lvl4;
    ImageView lv1_lock, lv2_lock, lv3_lock, lv4_lock;
    ImageView lv1_start1, lv1_start2, lv1_start3;
    ImageView lv2_start1, lv2_start2, lv2_start3;
    ImageView lv3_start1, lv3_start2, lv3_start3;
    ImageView lv4_start1, lv4_start2, lv4_start3;

    // dialog next level
    TextView txtlvl, txtscore;
    /**
     * Views of the level-completed dialog; the share and again buttons route to onClick, while the
     * next button has its own listener.
     */
    ImageView gd_imgstart1, gd_imgstart2, gd_imgstart3, gd_btnagints, gd_btnshare, gd_btnnext;

    /**
     * Preferences file "numberdrag" holding the keys "numberlever", "numberdrag" and
     * "numbercolum"; for level n the handlers here store drag n and column n + 1.
     */
    SharedPreferences sharedPreferences;
    Profile profile;
    // choose level
    int lv;
    /**
     * Snapshots of the three level keys, refreshed at the start of each click; processer_Preferent
     * computes the next values from them, so they must be read in the same click before it runs.
     */
    int num;
    int numclolum;

    String sendlvl;

    /**
     * Result passed to showDialogNextLevel, kept so the next-button listener can save it when
     * tapped later.
     */
    int id, lvl, numstart, score;
    // dialog game over
    ImageView go_btnimag_againts, go_btnimg_playlist;
    /**
     * The "numberdrag" value captured when the game-over dialog is built; its retry button writes
     * this value back.
     */
    int shadragnumber;

    // score
    int scoresae;

    // google analyitics
    public String google = "UA-00000000-0";
    /**
     * Trackers keyed by TrackerName, filled on first request by getTracker and reused afterwards.
     */
    public HashMap mTrackers = new HashMap();
    Processer_Main pm;

    /**
     * Keys for getTracker: APP_TRACKER is built from the property string in the google field, the
     * other two from the R.xml.app_tracker configuration.
     */
    public enum TrackerName {APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER}

    /**
     * Constructor for the results screen; it keeps the ShareDialog that the share button hands to
     * Processer_Next_Lever.
     */
    public Processer_Game(Activity activity, ShareDialog shareDialog) {
        this.activity = activity;
        this.shareDialog = shareDialog;
        sharedPreferences = activity.getSharedPreferences("numberdrag", Context.MODE_PRIVATE);
        profile = Profile.getCurrentProfile();
    }

    /**
     * Constructor that adopts an existing dialog; shareDialog is left unset with this one.
     */
    public Processer_Game(Dialog mDialog, Activity activity) {
        sharedPreferences = activity.getSharedPreferences("numberdrag", Context.MODE_PRIVATE);
        this.activity = activity;
        this.mDialog = mDialog;
        profile = Profile.getCurrentProfile();
    }

    /**
     * Shows the level picker for one song. The loop does not stop early, so the last record whose
     * trimmed id equals idsong is the one used. It then unlocks level 1 plus the level after the
     * highest one that has stars. Example: stored stars "3", "2", "null", "null" hit the second
     * branch, so level 1 shows 3 stars, level 2 shows 2, level 3 is unlocked, and rows 1 to 3
     * respond to taps. With no record, only level 1 is unlocked.
     */
    public void showDialogStartGame(String idsong, String namesong, String author) {
        // This local variable shadows the field, so only "dialoglvl" in the "showdialog"
        // preferences is set here and the "numberdrag" preferences are untouched.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("showdialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("dialoglvl", 1);
        editor.commit();
        Typeface mycutype2 = Typeface.createFromAsset(activity.getAssets(), "font/arial.ttf");
        SaveScore savesocer = null;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.selectlevel);

        // Same file-name lookup as the save path in process_NextLevel, so reading and writing use
        // the same file.
        String namefile = activity.getSharedPreferences("namefile", Context.MODE_PRIVATE).getString("namefilexml", "SaveScore.xml");
        ArrayList<SaveScore> arrsavescore = svsc.ReadXml_ToSDCARD_SaveScore(namefile);
        Log.d("lengarrsavescore", "leng arrsavescore= " + arrsavescore.size() + namesong + " author= " + author);
        for (int i = 0; i < arrsavescore.size(); i++) {
            if (idsong.equals(arrsavescore.get(i).getmID().trim())) {
                savesocer = arrsavescore.get(i);
            }
        }
        if (savesocer != null) {
            Log.d("lengarrsavescore", "savesoc= " + savesocer.getmID());
        }

        ln_lvl1 = (LinearLayout) mDialog.findViewById(R.id.ln_lvl1_selectlvl);
        ln_lvl2 = (LinearLayout) mDialog.findViewById(R.id.ln_lvl2_selectlvl);
        ln_lvl3 = (LinearLayout) mDialog.findViewById(R.id.ln_lvl3_selectlvl);
        ln_lvl4 = (LinearLayout) mDialog.findViewById(R.id.ln_lvl4_selectlvl);

        lv1_lock = (ImageView) mDialog.findViewById(R.id.img_lock_select_lvl1);
        lv2_lock = (ImageView) mDialog.findViewById(R.id.img_lock_select_lvl2);
        lv3_lock = (ImageView) mDialog.findViewById(R.id.img_lock_select_lvl3);
        lv4_lock = (ImageView) mDialog.findViewById(R.id.img_lock_select_lvl4);

        lv1_start1 = (ImageView) mDialog.findViewById(R.id.img_start1_lv1_selectlvl);
        lv1_start2 = (ImageView) mDialog.findViewById(R.id.img_start2_lv1_selectlvl);
        lv1_start3 = (ImageView) mDialog.findViewById(R.id.img_start3_lv1_selectlvl);

        lv2_start1 = (ImageView) mDialog.findViewById(R.id.img_start1_lv2_selectlv);
        lv2_start2 = (ImageView) mDialog.findViewById(R.id.img_start2_lv2_selectlv);
        lv2_start3 = (ImageView) mDialog.findViewById(R.id.img_start3_lv2_selectlvl);

        lv3_start1 = (ImageView) mDialog.findViewById(R.id.img_start1_lv3_selectlvl);
        lv3_start2 = (ImageView) mDialog.findViewById(R.id.img_start2_lv3_selectlvl);
        lv3_start3 = (ImageView) mDialog.findViewById(R.id.img_start3_lv3_selectlvl);

        lv4_start1 = (ImageView) mDialog.findViewById(R.id.img_start1_lv4_selectlvl);
        lv4_start2 = (ImageView) mDialog.findViewById(R.id.img_start2_lv4_selectlvl);
        lv4_start3 = (ImageView) mDialog.findViewById(R.id.img_start3_lv4_selectlvl);

        txtnamesong = (TextView) mDialog.findViewById(R.id.txt_namsong_seleclvl);
        txtauthor = (TextView) mDialog.findViewById(R.id.txt_author_seleclvl);
        this.txtnamesong.setText(namesong);
        this.txtauthor.setText(author);
        txtnamesong.setTypeface(mycutype2);
        txtauthor.setTypeface(mycutype2);

        // Only rows given this listener can be tapped; rows left without one act as locked even
        // though the layout still shows them.
        if (savesocer == null) {
            lv1_lock.setImageResource(R.drawable.ic_unlock);
            ln_lvl1.setOnClickListener(this);
        } else {
            // The four branches test neighboring slots, so for a record filled level by level
            // exactly one of them matches. Star strings go through Integer.parseInt, which throws
            // NumberFormatException on non-numeric text.
            if (savesocer.getmStart2().trim().equals("null") && !savesocer.getmStart1().trim().equals("null")) {
                set_unlock(1);
                set_score(1, Integer.parseInt(savesocer.getmStart1()));
                set_unlock(2);
                ln_lvl1.setOnClickListener(this);
                ln_lvl2.setOnClickListener(this);
            }
            if (savesocer.getmStart3().trim().equals("null") && !savesocer.getmStart2().trim().equals("null")) {
                set_unlock(1);
                set_score(1, Integer.parseInt(savesocer.getmStart1()));
                set_unlock(2);
                set_score(2, Integer.parseInt(savesocer.getmStart2()));
                set_unlock(3);
                ln_lvl1.setOnClickListener(this);
                ln_lvl2.setOnClickListener(this);
                ln_lvl3.setOnClickListener(this);
            }
            if (savesocer.getmStart4().trim().equals("null") && !savesocer.getmStart3().trim().equals("null")) {
                set_unlock(1);
                set_score(1, Integer.parseInt(savesocer.getmStart1()));
                set_unlock(2);
                set_score(2, Integer.parseInt(savesocer.getmStart2()));
                set_unlock(3);
                set_score(3, Integer.parseInt(savesocer.getmStart3()));
                set_unlock(4);
                ln_lvl1.setOnClickListener(this);
                ln_lvl2.setOnClickListener(this);
                ln_lvl3.setOnClickListener(this);
                ln_lvl4.setOnClickListener(this);
            }

            // All four levels played: every row is unlocked, shows its stars and is tappable.
            if (!savesocer.getmStart4().trim().equals("null")) {
                set_unlock(1);
                set_score(1, Integer.parseInt(savesocer.getmStart1()));
                set_unlock(2);
                set_score(2, Integer.parseInt(savesocer.getmStart2()));
                set_unlock(3);
                set_score(3, Integer.parseInt(savesocer.getmStart3()));
                set_unlock(4);
                set_score(4, Integer.parseInt(savesocer.getmStart4()));
                ln_lvl1.setOnClickListener(this);
                ln_lvl2.setOnClickListener(this);
                ln_lvl3.setOnClickListener(this);
                ln_lvl4.setOnClickListener(this);
            }

        }
        mDialog.show();
    }

    /**
     * Shows the level-completed dialog. The arguments are kept in fields for the next-button
     * listener, and the score file is reloaded into arraySaveScore here because process_NextLevel
     * looks up and rewrites that list. Back and outside touches are disabled, so the player must
     * pick one of the dialog's buttons.
     */
    public void showDialogNextLevel(int idsong, int lvl, int score, int start) {
        this.id = idsong;
        this.lvl = lvl;
        this.numstart = start;
        this.score = score;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        mDialog.setContentView(R.layout.dialog_gamedone);
        String namefile = activity.getSharedPreferences("namefile", Context.MODE_PRIVATE).getString("namefilexml", "SaveScore.xml");
        this.arraySaveScore = svsc.ReadXml_ToSDCARD_SaveScore(namefile);
        Log.d("Lengarraysavesore", "arr= " + arraySaveScore.size() + "filename= " + namefile);

        txtlvl = (TextView) mDialog.findViewById(R.id.gamedone_txt_lvl);
        txtscore = (TextView) mDialog.findViewById(R.id.gamedone_txt_score);

        gd_imgstart1 = (ImageView) mDialog.findViewById(R.id.gamedone_img_start1);
        gd_imgstart2 = (ImageView) mDialog.findViewById(R.id.gamedone_img_start2);
        gd_imgstart3 = (ImageView) mDialog.findViewById(R.id.gamedone_img_start3);

        gd_btnagints = (ImageView) mDialog.findViewById(R.id.gamedone_img_btnagaints);
        gd_btnshare = (ImageView) mDialog.findViewById(R.id.gamedone_img_btnshare);
        gd_btnnext = (ImageView) mDialog.findViewById(R.id.gamedone_img_next);

        // The level shown is the lvl argument, while the save in the next listener uses the level
        // stored in preferences.
        txtlvl.setText(lvl + "");
        txtscore.setText(score + "");

        // A star count of 1 to 3 lights that many stars; any other value leaves all three unlit.
        switch (start) {
            case 1:
                gd_imgstart1.setImageResource(R.drawable.ic_star_selection_ac);
                break;

            case 2:
                gd_imgstart1.setImageResource(R.drawable.ic_star_selection_ac);
                gd_imgstart2.setImageResource(R.drawable.ic_star_selection_ac);
                break;

            case 3:
                gd_imgstart1.setImageResource(R.drawable.ic_star_selection_ac);
                gd_imgstart2.setImageResource(R.drawable.ic_star_selection_ac);
                gd_imgstart3.setImageResource(R.drawable.ic_star_selection_ac);
                break;

            default:
                break;
        }

        gd_btnagints.setOnClickListener(this);
        gd_btnshare.setOnClickListener(this);
        gd_btnnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("nextlevel", "giangnext onclick");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Read the current level settings into the fields first; processer_Preferent below
                // derives the next values from numclolum and num.
                numclolum = sharedPreferences.getInt("numbercolum", 2);
                lv = sharedPreferences.getInt("numberlever", 1);
                num = sharedPreferences.getInt("numberdrag", 1);
                // add this level's score to the user's total
                SharedPreferences spscore = activity.getSharedPreferences("information_user", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorscore = spscore.edit();
                // An unset total counts as 0; for example a stored 120 plus a score of 40 leaves
                // 160.
                int scurr = spscore.getInt("user_score", 0);
                editorscore.putInt("user_score", scurr + score);
                editorscore.commit();
                // Levels 1 to 3 return to tab 1 to continue with the next level; finishing level 4
                // returns to tab 0, after processer_Preferent has reset the settings to level 1.
                // Both paths save the result under the preference level lv, not the lvl argument.
                if (lv != 4) {
                    process_NextLevel(String.valueOf(id), lv, numstart, score);
                    processer_Preferent(lv);
                    Intent tolistmusic = new Intent(activity, Activity_Main.class);
                    tolistmusic.putExtra("currenttabs", 1);
                    // finish() only schedules the activity's end, so the startActivity call after
                    // it still runs and replaces the screen.
                    activity.finish();
                    activity.startActivity(tolistmusic);
                } else {
                    process_NextLevel(String.valueOf(id), lv, numstart, score);
                    processer_Preferent(lv);
                    Intent tolistmusic = new Intent(activity, Activity_Main.class);
                    tolistmusic.putExtra("currenttabs", 0);
                    activity.finish();
                    activity.startActivity(tolistmusic);
                }
            }
        });
        // Avoids showing a dialog over an activity that is already being closed.
        if (!activity.isFinishing())
            mDialog.show();
    }

    /**
     * Shows the game-over dialog with a fixed score of 0 and plays the gameover sound once. The
     * retry button goes through onClick and restores the drag count captured here, while the
     * playlist button returns to tab 0.
     */
    public void showDialogGameOver() {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_gameover);
        Typeface mycutype2 = Typeface.createFromAsset(activity.getAssets(), "font/arial.ttf");

        // Captured at show time, so retry restores this value even if "numberdrag" changes while
        // the dialog is open.
        shadragnumber = sharedPreferences.getInt("numberdrag", 1);

        txtscore = (TextView) mDialog.findViewById(R.id.gameover_dialog_txtscore);
        txtscore.setTypeface(mycutype2);

        go_btnimag_againts = (ImageView) mDialog.findViewById(R.id.gameover_dialog_imgagaints);
        go_btnimg_playlist = (ImageView) mDialog.findViewById(R.id.gameover_dialog_imgplaylist);

        txtscore.setText("0");

        go_btnimg_playlist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent tolistmusic = new Intent(activity, Activity_Main.class);
                tolistmusic.putExtra("currenttabs", 0);
                activity.finish();
                activity.startActivity(tolistmusic);
            }
        });

        go_btnimag_againts.setOnClickListener(this);

        // The player releases itself when playback completes, so each game over creates and frees
        // its own instance.
        MediaPlayer mdiagameover = MediaPlayer.create(activity, R.raw.gameover);
        mdiagameover.start();
        mdiagameover.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });

        if (!activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Shared handler for the level rows, the result dialog's again and share buttons, and the
     * game-over retry button. Level rows store level n, drag n and column n + 1 and restart
     * Activity_Main on tab 1; for example, row 3 writes 3, 3 and 4. Every click ends with an
     * analytics event whose category is "Step_" plus the chosen level, falling back to "Step_1"
     * for buttons that pick no level.
     */
    @Override
    public void onClick(View v) {
        // On the again paths this editor has no puts, so its commit there changes nothing; only
        // the level rows write through it.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        numclolum = sharedPreferences.getInt("numbercolum", 2);
        lv = sharedPreferences.getInt("numberlever", 1);
        num = sharedPreferences.getInt("numberdrag", 1);

        int levelsend = 1;

        switch (v.getId()) {
            case R.id.gameover_dialog_imgagaints:
                // Writes back the drag count saved when the game-over dialog opened, then replays
                // from tab 1.
                SharedPreferences.Editor e = sharedPreferences.edit();
                e.putInt("numberdrag", shadragnumber);
                e.commit();
                editor.commit();
                Intent rest = new Intent(activity, Activity_Main.class);
                rest.putExtra("currenttabs", 1);
                activity.finish();
                activity.startActivity(rest);
                break;

            case R.id.gamedone_img_btnagaints:
                editor.commit();
                Intent rest1 = new Intent(activity, Activity_Main.class);
                rest1.putExtra("currenttabs", 1);
                activity.finish();
                activity.startActivity(rest1);
                break;

            case R.id.ln_lvl1_selectlvl:
                // process get level

                levelsend = 1;

                Log.d("lengarrsavescore", "onclcick");
                editor.putInt("numberlever", 1);
                editor.putInt("numberdrag", 1);
                editor.putInt("numbercolum", 2);
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to the closing window.
                mDialog.dismiss();
                editor.commit();
                Intent rest2 = new Intent(activity, Activity_Main.class);
                rest2.putExtra("currenttabs", 1);
                activity.finish();
                activity.startActivity(rest2);
                break;

            case R.id.ln_lvl2_selectlvl:
                levelsend = 2;
                editor.putInt("numberlever", 2);
                editor.putInt("numberdrag", 2);
                editor.putInt("numbercolum", 3);
                mDialog.dismiss();
                editor.commit();
                Intent rest3 = new Intent(activity, Activity_Main.class);
                rest3.putExtra("currenttabs", 1);
                activity.finish();
                activity.startActivity(rest3);
                break;

            case R.id.ln_lvl3_selectlvl:

                levelsend = 3;
                editor.putInt("numberlever", 3);
                editor.putInt("numberdrag", 3);
                editor.putInt("numbercolum", 4);
                mDialog.dismiss();
                editor.commit();
                Intent rest4 = new Intent(activity, Activity_Main.class);
                rest4.putExtra("currenttabs", 1);
                activity.finish();
                activity.startActivity(rest4);
                break;

            case R.id.ln_lvl4_selectlvl:

                levelsend = 4;
                editor.putInt("numberlever", 4);
                editor.putInt("numberdrag", 4);
                editor.putInt("numbercolum", 5);
                mDialog.dismiss();
                editor.commit();
                Intent rest5 = new Intent(activity, Activity_Main.class);
                rest5.putExtra("currenttabs", 1);
                activity.finish();
                activity.startActivity(rest5);
                break;

            // Sharing leaves the dialog open and the preferences untouched; the post is built by
            // Processer_Next_Lever with the ShareDialog kept by the first constructor.
            case R.id.gamedone_img_btnshare:
                Log.d("sharedialog", "game next level");
                Processer_Next_Lever nx = new Processer_Next_Lever(activity);
                nx.ShareScoreGamerScore(shareDialog);
                break;


            default:
                break;
        }
        // Sent after the switch, so every click is tracked, including ids that fall to the default
        // case.
        Tracker t = this.getTracker(Processer_Game.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Step_" + levelsend)
                .setAction("play_step")
                .setLabel("music")
                .build());
    }

    /**
     * Lights the first start stars, 1 to 3, of one level row in the picker; other counts change
     * nothing. It only turns stars on, never off, and needs showDialogStartGame to have looked up
     * the star views first.
     */
    private void set_score(int lvl, int start) {
        switch (lvl) {
            case 1:
                if (start == 1) {
                    lv1_start1.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 2) {
                    lv1_start1.setImageResource(R.drawable.ic_star_a);
                    lv1_start2.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 3) {
                    lv1_start1.setImageResource(R.drawable.ic_star_a);
                    lv1_start2.setImageResource(R.drawable.ic_star_a);
                    lv1_start3.setImageResource(R.drawable.ic_star_a);
                }
                break;

            case 2:
                if (start == 1) {
                    lv2_start1.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 2) {
                    lv2_start1.setImageResource(R.drawable.ic_star_a);
                    lv2_start2.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 3) {
                    lv2_start1.setImageResource(R.drawable.ic_star_a);
                    lv2_start2.setImageResource(R.drawable.ic_star_a);
                    lv2_start3.setImageResource(R.drawable.ic_star_a);
                }

                break;

            case 3:
                if (start == 1) {
                    lv3_start1.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 2) {
                    lv3_start1.setImageResource(R.drawable.ic_star_a);
                    lv3_start2.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 3) {
                    lv3_start1.setImageResource(R.drawable.ic_star_a);
                    lv3_start2.setImageResource(R.drawable.ic_star_a);
                    lv3_start3.setImageResource(R.drawable.ic_star_a);
                }
                break;

            case 4:
                if (start == 1) {
                    lv4_start1.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 2) {
                    lv4_start1.setImageResource(R.drawable.ic_star_a);
                    lv4_start2.setImageResource(R.drawable.ic_star_a);
                }
                if (start == 3) {
                    lv4_start1.setImageResource(R.drawable.ic_star_a);
                    lv4_start2.setImageResource(R.drawable.ic_star_a);
                    lv4_start3.setImageResource(R.drawable.ic_star_a);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Swaps the lock icon of one level row for the unlocked icon; the icon alone does not make the
     * row tappable, so callers also attach the listener.
     */
    private void set_unlock(int lvl) {
        switch (lvl) {
            case 1:

                lv1_lock.setImageResource(R.drawable.ic_unlock);
                break;

            case 2:
                lv2_lock.setImageResource(R.drawable.ic_unlock);
                break;

            case 3:
                lv3_lock.setImageResource(R.drawable.ic_unlock);
                break;

            case 4:
                lv4_lock.setImageResource(R.drawable.ic_unlock);
                break;

            default:
                break;
        }
    }

    /**
     * Stores a level result in arraySaveScore and rewrites the whole score file. A song with no
     * record gets a new one whose level-1 slot holds the result and whose other slots are "null".
     * For an existing record, idlvl 1 to 4 overwrites that level's slot and other values leave it
     * unchanged. Values are stored as strings, so score 85 with 2 stars becomes "85" and "2".
     */
    private void process_NextLevel(String Idsong, int idlvl, int start, int score) {

        SaveScore saveScore = new SaveScore();

        int rs = findIdSongofXMlSaveScore(Idsong);
        if (rs == -1) {
            saveScore.setmID(Idsong);
            saveScore.setmScoreLv1(score + "");
            saveScore.setmStart1(start + "");
            saveScore.setmScoreLv2("null");
            saveScore.setmStart2("null");
            saveScore.setmScoreLv3("null");
            saveScore.setmStart3("null");
            saveScore.setmScoreLv4("null");
            saveScore.setmStart4("null");
            this.arraySaveScore.add(saveScore);
        } else {
            SaveScore curretSaveScore = this.arraySaveScore.get(rs);
            switch (idlvl) {
                case 1:
                    curretSaveScore.setmScoreLv1(score + "");
                    curretSaveScore.setmStart1(start + "");

                    break;
                case 2:
                    curretSaveScore.setmScoreLv2(score + "");
                    curretSaveScore.setmStart2(start + "");
                    break;

                case 3:

                    curretSaveScore.setmScoreLv3(score + "");
                    curretSaveScore.setmStart3(start + "");

                    break;

                case 4:
                    curretSaveScore.setmScoreLv4(score + "");
                    curretSaveScore.setmStart4(start + "");
                    break;

                default:
                    break;
            }
            // Removing and then inserting at rs keeps the record at the same position in the list
            // and in the written file.
            this.arraySaveScore.remove(rs);
            this.arraySaveScore.add(rs, curretSaveScore);
        }
        Log.d("savexmlformProgame", "= " + this.arraySaveScore.size());
        String namefile = activity.getSharedPreferences("namefile", Context.MODE_PRIVATE).getString("namefilexml", "SaveScore.xml");
        // The whole list is passed, including records this call did not change.
        svsc.writeXml_ToSDCARD_SaveScore(this.arraySaveScore, namefile);
    }

    /**
     * Returns the index of the first record whose trimmed id equals the trimmed argument, or -1
     * when none matches or the list is empty.
     */
    private int findIdSongofXMlSaveScore(String id) {
        for (int i = 0; i < this.arraySaveScore.size(); i++) {
            if (this.arraySaveScore.get(i).getmID().trim().equals(id.trim())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Advances the preference settings one level after a win: level lv1 + 1, with column and drag
     * one higher than the values read at the start of the click, so level 2, column 3, drag 2
     * becomes 3, 4, 3. After level 4 it resets to level 1, column 2, drag 1, the same values the
     * level-1 row writes.
     */
    private void processer_Preferent(int lv1) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (lv1 != 4) {
            editor.putInt("numberlever", lv1 + 1);
            editor.putInt("numbercolum", numclolum + 1);
            editor.putInt("numberdrag", num + 1);
        } else {
            editor.putInt("numberlever", 1);
            editor.putInt("numbercolum", 2);
            editor.putInt("numberdrag", 1);
        }

        editor.commit();
    }

    /**
     * Creates a tracker the first time a name is requested and returns the cached one afterwards;
     * being synchronized, two concurrent callers cannot both create one for the same name.
     */
    synchronized public Tracker getTracker(Processer_Game.TrackerName appTracker) {
        if (!mTrackers.containsKey(appTracker)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
            Tracker tracker = null;
            if (appTracker == Processer_Game.TrackerName.APP_TRACKER) {
                tracker = analytics.newTracker(google);
            } else if (appTracker == Processer_Game.TrackerName.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.app_tracker);
            } else {
                tracker = analytics.newTracker(R.xml.app_tracker);
            }
            mTrackers.put(appTracker, tracker);
        }

        return (Tracker) mTrackers.get(appTracker);
    }
}
