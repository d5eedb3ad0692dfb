/*
 * Loads up to ten leaderboard scores through the Facebook Graph API into a list field that several
 * methods share. It also checks for a network and creates the per-user score file on external
 * storage. returnData splits each packed score string into a level and a score. loadleaderBroad
 * fills the shared list, and returnDataLeaderBoardbyOnPost hands that same list back after a
 * pause, so the second only returns data after the first has run.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import net.welbetro.linkedmusic.model.SaveScore;
import net.welbetro.linkedmusic.model.TopUser;
import net.welbetro.linkedmusic.model.UserLeaderBroad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcesserTop {
    Activity activity;
    /**
     * Owned by this instance and appended to by each loadleaderBroad call. It is never cleared.
     */
    ArrayList<UserLeaderBroad> arrayList=new ArrayList<>();
    AccessToken accessToken;
    ProgressDialog progressDialog;
    public ProcesserTop(Activity activity) {
        this.activity = activity;

    }

    public ProcesserTop(Activity activity,String ok) {
        this.activity = activity;

    }

    /**
     * Reports true whenever Android has an active default network. getActiveNetworkInfo returns
     * null when there is none.
     */
    public boolean checkConnection(){
          ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
          return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Runs the Graph request and its callback on the calling thread, so it blocks and belongs off
     * the UI thread. It asks for at most 10 entries. Results are appended to the shared field, so
     * repeated calls accumulate entries.
     */
    public ArrayList<UserLeaderBroad> loadleaderBroad() throws ExecutionException, InterruptedException {
        Bundle param = new Bundle();
        param.putString("limit", "10");
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/YOUR_FACEBOOK_APP_ID/scores",
                param,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        // If the response has no JSON body or no data array, the list is left
                        // unchanged.
                        JSONArray data = response.getJSONObject() == null ? null : response.getJSONObject().optJSONArray("data");
                        if (data == null) {
                            return;
                        }
                        Log.d("readjson","leng= " +data.length());
                        // A JSONException stops the loop. Entries added before the bad one stay in
                        // the list.
                        try {
                        for (int i = 0;i<data.length();i++){
                            UserLeaderBroad userLeaderBroad=new UserLeaderBroad();
                            JSONObject json_data = data.getJSONObject(i);
                            String score = json_data.getString("score");
                            userLeaderBroad.setmScore(score);
                            // Each entry needs a score string plus user.id and user.name, or
                            // getString throws.
                            String id = json_data.getJSONObject("user").getString("id");
                            userLeaderBroad.setMidface(id);
                            String name = json_data.getJSONObject("user").getString("name");
                            userLeaderBroad.setmName(name);
                            arrayList.add(userLeaderBroad);
                        }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).executeAndWait();
        return arrayList;
    }
    /**
     * Fetches nothing itself. It blocks the caller for 500 ms, then returns the shared list as it
     * stands.
     */
    public ArrayList<UserLeaderBroad> returnDataLeaderBoardbyOnPost() throws InterruptedException {
        Thread.sleep(500);
        return  arrayList;
    }
    /**
     * When the file named in preferences does not yet exist under vmgame, creates it empty and
     * fills it with the entries the reader returns for SaveScore.xml. An existing file is left
     * untouched.
     */
    public void createArrayTest(){
        ArrayList<SaveScore> arr = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("namefile", activity.MODE_PRIVATE);
        String namefile = sharedPreferences.getString("namefilexml", "SaveScore.xml");

        File XmlSaveScore = new File(Environment.getExternalStorageDirectory() + "/vmgame/" + namefile);
        Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard prsavescore = new Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard();
        if (!XmlSaveScore.isFile()) {
            try {
                // createNewFile throws IOException if the vmgame directory is missing. That
                // exception is printed, and the copy is skipped.
                XmlSaveScore.createNewFile();
                ArrayList<SaveScore> arrayListsva = prsavescore.ReadXml_ToSDCARD_SaveScore("SaveScore.xml");
                Log.d("copyhistory", "leng=" + arrayListsva.size() + " filename= " + namefile);
                prsavescore.writeXml_ToSDCARD_SaveScore(arrayListsva, namefile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            }
    }
    /**
     * Only makes sure the score file exists, through createArrayTest. The return value is always
     * false.
     */
    public boolean sendScorestt(long score){
        createArrayTest();
        return false;
    }
    private ArrayList<TopUser> returnData(ArrayList<UserLeaderBroad> arrayList){
        ArrayList<TopUser> arrtop=new ArrayList<>();
        for (int i=0;i<arrayList.size();i++){
            TopUser ur=new TopUser();
            String lvlandscore=arrayList.get(i).getmScore().trim();
            Log.d("levelscore","tester= " +lvlandscore);
            // the last three digits hold the level, the rest the score
            if (lvlandscore.length()>3){
            // For example, "12345007" gives level 7 from "007" and score 12345 from "12345".
            // Strings of three characters or fewer give level and score "0". Non-digit text makes
            // parseInt throw.
            int lvl = Integer.parseInt(lvlandscore.substring(lvlandscore.length()-3));
            int score = Integer.parseInt(lvlandscore.substring(0,lvlandscore.length()-3));
            ur.setmLEVEL(String.valueOf(lvl));
            ur.setmSCORE(String.valueOf(score));}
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
}
