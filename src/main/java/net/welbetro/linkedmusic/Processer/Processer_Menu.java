/*
 * Handles main-menu actions. It starts the game screen with the chosen song ids, opens a Facebook
 * app invite when one can be shown, and ends the process.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import net.welbetro.linkedmusic.DynamicGridViewDemo;

public class Processer_Menu {
    Activity activity;

    public Processer_Menu(Activity activity) {
        this.activity=activity;
    }

    /**
     * Passes both ids as extras under the keys idsong and idcutsong.
     */
    public void startGames(String idsong,String idcutsong){
        Intent  intent=new Intent(activity, DynamicGridViewDemo.class);
        intent.putExtra("idsong",idsong);
        intent.putExtra("idcutsong",idcutsong);
        activity.startActivity(intent);
    }
    public void inviteFriendFaceBook(){
        // When the invite dialog cannot be shown, the call does nothing.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl("http://linkedmusic.example/index.php")
                    .setPreviewImageUrl("http://linkedmusic.example/app.php")
                    .build();
            AppInviteDialog.show(activity, content);
        }

    }
    public void heightScoreGame(){

    }
    public void moreGame(){

    }
    public void exitGame(){

        // Terminates the whole process at once rather than just finishing this activity.
        System.exit(0);

    }
}
