/*
 * Works out the player's level from saved scores. getSumScore totals every level score in the
 * score file that preferences name. getPointLevel turns a separator-delimited points string into
 * cumulative thresholds. tinhLevel compares the total against those thresholds and stores the
 * matching level in preferences.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import net.welbetro.linkedmusic.model.SaveScore;

import org.xml.sax.SAXException;

public class Processer_LVL {
    Activity activity;
    public Processer_LVL(Activity activity) {
        this.activity = activity;
    }
    /**
     * Takes the second value from loadDataFormSDCard and treats "|" and "-" as separators. It
     * returns the running sums, so "100|200-300" gives [100, 300, 600].
     */
    private ArrayList<Integer> getPointLevel(){
        ArrayList<Integer> arrayList=new ArrayList<>();
        ArrayList<String> arrstring=new ArrayList<>();
        Processer_ReadAndWriteXmlScore rsc=new Processer_ReadAndWriteXmlScore(activity);
        try {
            int lvl=0;
            // get(1) needs at least two loaded values. Otherwise it throws
            // IndexOutOfBoundsException, which none of these catch blocks handle.
            String str_diem=rsc.loadDataFormSDCard().get(1).trim().replace("|","-");
            Log.d("arrstringscore","string= " + str_diem);
            String [] arr=str_diem.split("-");
            // cumulative level thresholds
            for (int i=0;i<arr.length;i++){
                Log.d("arrstringscore","i= " + i + " " +arr[i].toString());
                // A piece that is empty or non-numeric makes parseInt throw NumberFormatException,
                // which is not caught here.
                lvl+=Integer.parseInt(arr[i]);
                arrayList.add(lvl);
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return arrayList;
    }
    /**
     * Stores i + 2 as user_level for the band where the total lies strictly between thresholds i
     * and i + 1. With thresholds [100, 300, 600], a total of 350 falls at i = 1 and stores level
     * 3.
     */
    public void tinhLevel(){
        SharedPreferences sharedPreferences=activity.getSharedPreferences("information_user", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        ArrayList<Integer> arrpoi=getPointLevel();
        int score=getSumScore();
        Log.d("scoresun", "= " + score);
        // A total equal to a threshold, below the first, or at or above the last matches no band.
        // In that case nothing is written and the earlier level stays.
        for (int i = 0; i < arrpoi.size() - 1; i++) {
            if ((score > arrpoi.get(i))&&(score < arrpoi.get(i + 1))) {
                Log.d("level", "i= " + i + " arri= " + String.valueOf(arrpoi.get(i)) + "i+1= " + String.valueOf(arrpoi.get(i + 1)));
                editor.putInt("user_level", (i + 1) + 1);
                editor.commit();
            }
        }

    }

    /**
     * Adds the four level scores of every entry. Empty or "null" fields count as 0, and any other
     * non-numeric text makes parseInt throw.
     */
    public int getSumScore() {
        int sc = 0;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("namefile", activity.MODE_PRIVATE);
        String namefile = sharedPreferences.getString("namefilexml", "SaveScore.xml");

                Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard pr = new Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard();
                ArrayList<SaveScore> arr = pr.ReadXml_ToSDCARD_SaveScore(namefile);
                for (int i = 0; i < arr.size(); i++) {
                    if (!arr.get(i).getmScoreLv1().isEmpty() && !arr.get(i).getmScoreLv1().equals("null")) {
                        sc += Integer.parseInt(arr.get(i).getmScoreLv1());
                    }
                    if (!arr.get(i).getmScoreLv2().isEmpty() && !arr.get(i).getmScoreLv2().equals("null")) {
                        sc += Integer.parseInt(arr.get(i).getmScoreLv2());
                    }
                    if (!arr.get(i).getmScoreLv3().isEmpty() && !arr.get(i).getmScoreLv3().equals("null")) {
                        sc += Integer.parseInt(arr.get(i).getmScoreLv3());
                    }
                    if (!arr.get(i).getmScoreLv4().isEmpty() && !arr.get(i).getmScoreLv4().equals("null")) {
                        sc += Integer.parseInt(arr.get(i).getmScoreLv4());
                    }
          }

        return sc;
    }
}
