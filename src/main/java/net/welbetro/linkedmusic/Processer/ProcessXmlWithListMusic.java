/*
 * Turns the star fields stored for one song into a single rounded rating. It reads the score file
 * that the shared preferences name, from external storage.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

import net.welbetro.linkedmusic.model.SaveScore;

public class ProcessXmlWithListMusic {
    Activity activity;
    public ProcessXmlWithListMusic(Activity activity) {
        this.activity=activity;
    }
    /**
     * Finds the first entry whose id matches and returns the rounded average of its three star
     * fields. Any matching entry returns at once, so a result of 0 means either no match or an
     * average that rounds to 0.
     */
    public int findStart(String id){
        int rs=0;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("namefile", activity.MODE_PRIVATE);
        // Falls back to SaveScore.xml when no file name has been stored yet.
        String namefile = sharedPreferences.getString("namefilexml", "SaveScore.xml");
        Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard mr=new Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard();
        ArrayList<SaveScore> arrsacore=mr.ReadXml_ToSDCARD_SaveScore(namefile);
        for (int i = 0; i < arrsacore.size(); i++) {
            if (arrsacore.get(i).getmID().equals(id)) {
                int tb=0;
                    // A star field that is empty or the literal "null" counts as 0. Any other
                    // non-numeric text makes parseInt throw, and nothing here catches it.
                    if (!arrsacore.get(i).getmStart1().equals("null")&&!arrsacore.get(i).getmStart1().isEmpty()){
                    tb += Integer.parseInt(arrsacore.get(i).getmStart1());
                }
                if (!arrsacore.get(i).getmStart2().equals("null")&&!arrsacore.get(i).getmStart2().isEmpty()) {
                    tb += Integer.parseInt(arrsacore.get(i).getmStart2());
                }
                if (!arrsacore.get(i).getmStart3().equals("null")&&!arrsacore.get(i).getmStart3().isEmpty()){
                    tb += Integer.parseInt(arrsacore.get(i).getmStart3());
                }

                Log.d("diemtb", "tb= "+tb+" i = " + i + " listid= " + id + " idarrsavescore" + arrsacore.get(i).getmID());
                // The sum is divided by 3 as a float, then rounded, and it always divides by 3. For
                // example, stars 3, 2 and an empty third give 5/3 = 1.67, shown as 2.
                rs = Math.round(tb/3f);
                    return rs;
            }
            else {
                rs=0;
            }
        }
        // Reached only when no entry matched, so rs is 0.
        return rs;
    }
}
