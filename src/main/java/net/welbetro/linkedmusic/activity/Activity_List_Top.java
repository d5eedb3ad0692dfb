/*
 * Shows a score leaderboard for the signed-in Facebook user, or sends them back to the main tabs
 * when nobody is signed in. Each onResume checks the connection and profile, then starts
 * loaddatatop. That task reports the user's level and score to the ranking service and saves the
 * reply to topuser.xml on external storage. It reads the file back through
 * Proccesser_ReadAndWriteTopUser and hands the entries to onPostExecute, which sorts them by score
 * and binds them to the list. The progress dialog and arrtop are shared between the activity and
 * the task: both are set on the main thread in onPreExecute and onPostExecute.
 */
package net.welbetro.linkedmusic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;

import net.welbetro.linkedmusic.Processer.Proccesser_ReadAndWriteTopUser;
import net.welbetro.linkedmusic.Processer.ProcesserTop;
import net.welbetro.linkedmusic.Processer.Processer_LVL;
import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.adapter.AdapterTopUser;
import net.welbetro.linkedmusic.model.TopUser;

public class Activity_List_Top extends Activity
{
    // Title
    TextView title;
    // Listview
    ListView listView;

    /**
     * Rows bound to the list; onPostExecute replaces it with the sorted result of each load.
     */
    ArrayList<TopUser> arrtop = new ArrayList<TopUser>();
    AdapterTopUser adapterTopUser;
    String mVer;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same load.
     */
    ProgressDialog dialog;
    boolean doubleclickonback = false;
    Profile profile;
    AccessToken accessToken;
    ProcesserTop pr;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        pr = new ProcesserTop(this);
        FacebookSdk.sdkInitialize(this);

        setContentView(R.layout.activity_list_top);
        listView = (ListView) findViewById(R.id.lv_listtop);
        title = (TextView) findViewById(R.id.title_listtopm);

        title.setText("");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is never finished by it; the
        // positive button instead opens the home screen, leaving the app in the background.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            new AlertDialog.Builder(this).setTitle("Thoát Ứng Dụng")
                    .setMessage("Bạn có muốn thoát ứng dụng")
                    .setNegativeButton("Không", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                    .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                        @Override

                        public void onClick(DialogInterface dialog, int which) {

                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    protected void onResume() {
        super.onResume();
        profile = Profile.getCurrentProfile();
        // The old rows and adapter are dropped first, so stale data is not shown while a new load
        // runs or after a redirect.
        arrtop.clear();
        listView.setAdapter(null);
        if (pr.checkConnection())
        {
            if (profile == null)
            {
                title.setText("");
                Toast.makeText(this,"Login Facebook Please!",Toast.LENGTH_LONG).show();
                // Tab index 3 is the fourth tab added in Activity_Main, the Activity_setting
                // screen.
                Intent tolistmusic = new Intent(Activity_List_Top.this, Activity_Main.class);
                tolistmusic.putExtra("currenttabs",3);
                finish();
                startActivity(tolistmusic);
            }
            else
            {
                arrtop.clear();
                new loaddatatop().execute();
            }
        }
        else
        {
            title.setText("No internet connection");
        }
    }
    /**
     * Exchange sort, in place and descending by numeric mSCORE, returning the same list. Pairs
     * where either score is null or empty are never compared or swapped. Example with scores 5, 9,
     * 7: i=0 swaps 5 and 9 giving 9, 5, 7; i=1 swaps 5 and 7 giving 9, 7, 5. A non-numeric score
     * makes Integer.parseInt throw NumberFormatException.
     */
    private ArrayList<TopUser> sort(ArrayList<TopUser> arraytop)
    {
        TopUser topUser  = new TopUser();
        for (int i = 0 ; i < arraytop.size() -1 ; i++)
        {
            for (int j = i +1 ; j < arraytop.size() ; j++ )
            {
                if((arraytop.get(i).getmSCORE()!=null) && (arraytop.get(j).getmSCORE()!=null) && !arraytop.get(i).getmSCORE().isEmpty() && !arraytop.get(j).getmSCORE().isEmpty())
                {
                    int tg1 = Integer.parseInt(arraytop.get(i).getmSCORE());
                    int tg2 = Integer.parseInt(arraytop.get(j).getmSCORE());
                    if (tg1 < tg2) {
                        topUser = arraytop.get(i);
                        arraytop.set(i, arraytop.get(j));
                        arraytop.set(j, topUser);
                    }
                }
            }
        }
        return arraytop;
    }
    class loaddatatop extends AsyncTask<Void,Void,Void>
    {
        // Each load fills its own list; the screen's list is only set on the main thread.
        ArrayList<TopUser> top = new ArrayList<TopUser>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Activity_List_Top.this);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                String URL;
                URL url;
                ReadableByteChannel rbc;

                // tinhLevel runs before "user_level" is read from the "information_user"
                // preferences, which defaults to 1 when absent.
                Processer_LVL prl = new Processer_LVL(Activity_List_Top.this);
                int score = prl.getSumScore();
                prl.tinhLevel();
                SharedPreferences sharedPreferences = getSharedPreferences("information_user",MODE_PRIVATE);
                int lvl = sharedPreferences.getInt("user_level",1);
                profile  = Profile.getCurrentProfile();

                // Only the display name needs URL encoding; the id, level and score are sent as
                // they are.
                URL =  "http://scores.example/linkedmusic/rank.php?id="+profile.getId() +"&level="+ lvl+"&score="+score+"&name="+ URLEncoder.encode(profile.getName(), "UTF-8");
                url = new URL(URL);

                rbc = Channels.newChannel(url.openStream());
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(Environment.getExternalStorageDirectory() + "/vmgame/topuser.xml");
                    // Long.MAX_VALUE as the count lets transferFrom copy until the response stream
                    // is exhausted.
                    fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
                } finally {
                    rbc.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
                Thread.sleep(300);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Proccesser_ReadAndWriteTopUser readAndWriteTopUser = new Proccesser_ReadAndWriteTopUser(Activity_List_Top.this);
            ArrayList<TopUser> arr = readAndWriteTopUser.Read_TopUserFromSDcard();
            // Starts at index 1, so the first parsed entry is never shown.
            for (int i = 1 ; i < arr.size() ; i++)
            {
                top.add(arr.get(i));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so arrtop and the list view are only touched here, never
            // from doInBackground.
            arrtop = sort(top);
            // Adding items to listview
            adapterTopUser = new AdapterTopUser(Activity_List_Top.this,arrtop);

            if(listView !=null)
            {
                listView.setAdapter(adapterTopUser);
            }
            else
            {
                title.setText("No Data");
            }
            dialog.dismiss();
        }
    }
}
