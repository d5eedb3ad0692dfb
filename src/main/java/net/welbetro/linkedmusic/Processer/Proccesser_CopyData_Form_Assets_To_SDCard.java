/*
 * Copy creates the vmgame folder on external storage. It then handles music, scores and time cuts
 * in turn: each set is loaded through a helper's asset reader, written to the card and read back,
 * and the sizes are logged as a check. Each step builds a fresh helper from the stored Activity.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.welbetro.linkedmusic.model.Song;

import org.xml.sax.SAXException;

public class Proccesser_CopyData_Form_Assets_To_SDCard {
	Activity activity;
	
	
	public Proccesser_CopyData_Form_Assets_To_SDCard(Activity act) {
		super();
		this.activity = act;
	}
	
   /**
    * Declares the helpers' checked exceptions instead of catching them, so a failure in the music
    * step skips the score and time-cut steps entirely.
    */
   public void Copy() throws IOException, ParserConfigurationException, SAXException, TransformerException{
	   File f = new File(Environment.getExternalStorageDirectory()+"/vmgame/");
	    // mkdirs also creates any missing parent folders. It runs only when the path is not
	    // already a directory, and its boolean result is ignored.
	    if (!f.isDirectory()) {
	        f.mkdirs();
	    }
	   Processer_ReadAndWriteXml_Music music = new Processer_ReadAndWriteXml_Music(activity);
	  ArrayList<String> arradver = music.LoadVer_adverFromAssets();
	  Log.d("copydata", "sizeadver= "+arradver.size());
	  ArrayList<Song> arraySong = music.loadDataFormAssets();
	  Log.d("copydata", " arraysong= "+arraySong.size());
	  music.writeFileXmlMusicToSdCard(arradver, arraySong);
	  ArrayList<Song> arrReadfileFormSdcard = music.ReadMusicXmlFromSDCard();
	  // Reading the first author needs at least one song read back. An empty list throws
	  // IndexOutOfBoundsException, which propagates out of Copy before the score data is touched.
	  String author = arrReadfileFormSdcard.get(0).getmAuthor();
	  Log.d("sizereadtosdcard", "= "+author);
	  // doc file score tu assets

	  Processer_ReadAndWriteXmlScore score = new Processer_ReadAndWriteXmlScore(activity);
	  ArrayList<String> arrayLscore =  score.loadDataFormAssets();
	  Log.d("Lengdatasdcard", "arraylsocre11= "+arrayLscore.size());
	  score.writeXMLScoreToSDCard(arrayLscore);
	 ArrayList<String> arrayscoreSDCard = score.loadDataFormSDCard();
	 Log.e("Lengdatasdcard", "saveScoreaaaa= " +arrayscoreSDCard.size());
	 // doc file time
	 Processer_ReadAndWrite_TIMECUT_XmlFrom_SDCRAD timecut = new Processer_ReadAndWrite_TIMECUT_XmlFrom_SDCRAD(activity);
	   Log.d("Lengdatasdcard", "arrlist= vao toi day ");
	  ArrayList<String> arrlist = timecut.Read_XMLTimecutToAssets();
	  Log.d("Lengdatasdcard", "arrlistgiang= "+arrlist.size());
	  timecut.WriteXmlTimeToSDCard(arrlist);
	  ArrayList<String> arrTimecut = timecut.Read_XMLTimecutToSdcard();
	  Log.d("Lengdatasdcard", "timecut= "+arrTimecut.size());
   }
	}
