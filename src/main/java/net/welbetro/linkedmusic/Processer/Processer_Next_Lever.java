/*
 * Handles the end of a round. It advances the level counters kept in preferences, restarts the
 * game screen with the same song ids, and shares a link through a caller-supplied Facebook
 * ShareDialog, optionally titled with the total score.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import net.welbetro.linkedmusic.DynamicGridViewDemo;
import net.welbetro.linkedmusic.R;

public class Processer_Next_Lever {
    Activity activity;
    Proccesser_Xml proccesser_xml;
    public Processer_Next_Lever(Activity activity) {
        this.activity = activity;
        proccesser_xml=new Proccesser_Xml(activity);
    }

    /**
     * Raises the level, column and drag counters by one each. Missing counters start from 1, 2 and
     * 1, so the first call stores 2, 3 and 2.
     */
    public void nextLever(String idsong,String idcutsong, int score,int numStart){
        SharedPreferences sharedPreferences=activity.getSharedPreferences("numberdrag", activity.MODE_PRIVATE);
        int numclolum=sharedPreferences.getInt("numbercolum",2);
        int lv=sharedPreferences.getInt("numberlever",1);
        int num=sharedPreferences.getInt("numberdrag",1);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("numberlever",lv+1);
        editor.putInt("numbercolum", numclolum + 1);
        editor.putInt("numberdrag",num+1);
        // commit writes synchronously, so the new counters are saved before the game screen is
        // started.
        editor.commit();
        Intent  intent=new Intent(activity, DynamicGridViewDemo.class);
        intent.putExtra("idsong",idsong);
        intent.putExtra("idcutsong",idcutsong);
        activity.startActivity(intent);
    }
    /**
     * Restarts the same song without touching the counters in preferences.
     */
    public void playAgaint(String idsong,String idcutsong){
        Intent  intent=new Intent(activity, DynamicGridViewDemo.class);
        intent.putExtra("idsong",idsong);
        intent.putExtra("idcutsong",idcutsong);
        activity.startActivity(intent);
    }
    public void ShareScoreGamer(ShareDialog shareDialog) {
        // When no link share can be shown, the call does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("")
                    .setContentDescription(
                            "")
                    .setContentUrl(Uri.parse("http://linkedmusic.example/app.php"))
                    .build();
            shareDialog.show(linkContent);
        }
    }
    public  void  ShareScoreGamerScore(ShareDialog shareDialog){
        // The title's score is computed by Processer_LVL from the score file at the moment of
        // sharing.
        Processer_LVL pl=new Processer_LVL(activity);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("Score= " + pl.getSumScore())
                    .setContentDescription(
                            activity.getString(R.string.description))
                    .setContentUrl(Uri.parse("http://linkedmusic.example/app.php"))
                    .build();
            shareDialog.show(linkContent);
        }
    }
}
