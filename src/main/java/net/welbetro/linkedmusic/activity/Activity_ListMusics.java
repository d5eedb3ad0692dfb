/*
 * Shows the list of songs and starts a game for songs the player's level allows. onCreate shows a
 * how-to-play hint only on the first launch. It shows the ad banner when a network is present,
 * copies bundled data to the SD card, reads the song list from there and makes score calls on the
 * save-score file. A tap on an allowed song stores its details in the "idsonggiang" preferences
 * and opens the start-game dialog. The list adapter is built in onResume, which runs after
 * onCreate has filled arraylistsong. The ad view is paused, resumed and destroyed along with the
 * activity.
 */
package net.welbetro.linkedmusic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.welbetro.linkedmusic.Processer.Proccesser_CopyData_Form_Assets_To_SDCard;
import net.welbetro.linkedmusic.Processer.Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard;
import net.welbetro.linkedmusic.Processer.Processer_Game;
import net.welbetro.linkedmusic.Processer.Processer_ReadAndWriteXml_Music;
import net.welbetro.linkedmusic.Processer_Score.Proccesser_Score_WithXML;
import net.welbetro.linkedmusic.R;
import net.welbetro.linkedmusic.adapter.AdapterSong;
import net.welbetro.linkedmusic.model.SaveScore;
import net.welbetro.linkedmusic.model.Song;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Activity_ListMusics extends Activity {

	ListView listView;
	AdapterSong adapterSong;
	/**
	 * Filled in onCreate and read by the adapter and the click handler. readXMLMusic appends to
	 * this same list.
	 */
	ArrayList<Song> arraylistsong = new ArrayList<Song>();
	Dialog mDialog;
	ImageView imghtplay;
	/**
	 * Set only by readXMLMusic.
	 */
	String mVer,adsf,adsb;
	AdView mAdview;
	int lv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listmusics);
		SharedPreferences session = getSharedPreferences("information_user",
				MODE_PRIVATE);
		 listView = (ListView) findViewById(R.id.lv_listsong);
		 mAdview = (AdView)findViewById(R.id.ad_view);
		 imghtplay = (ImageView)findViewById(R.id.helphowtoplay);
		SharedPreferences installtherfist = getSharedPreferences("install", MODE_PRIVATE);
		SharedPreferences.Editor editor = installtherfist.edit();
		// A missing key reads as 0, meaning first launch. Writing 1 makes the hint show only once:
		// the first start shows it, and later starts hide it.
		int intstall = installtherfist.getInt("thefist", 0);
		if(intstall ==0){
			imghtplay.setVisibility(View.VISIBLE);
			editor.putInt("thefist", 1);
			editor.commit();
		}else{
			imghtplay.setVisibility(View.GONE);
		}
		 imghtplay.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// This screen is finished before the help screen opens. The help screen's play
					// button leads to Activity_Main, not back here.
					final Intent i = new Intent(Activity_ListMusics.this,Activity_Help.class);
					finish();
					startActivity(i);
				}
			 
		 });
		
		 // The 100-pixel top padding is applied only when the ad view is made visible. The ad
		 // request below is made whether or not there is a network.
		 if(isNetworkConnected()){
			 mAdview.setVisibility(View.VISIBLE);
			 listView.setPadding(0, 100, 0, 0);
		 }else{
			 listView.setPadding(0, 0, 0, 0);
		 }
		 AdRequest adRequest = new AdRequest.Builder()
	     .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	     .build();
	     mAdview.loadAd(adRequest);
		try {
			Proccesser_CopyData_Form_Assets_To_SDCard mcopy = new Proccesser_CopyData_Form_Assets_To_SDCard(this);
			// The copy runs before the read, so the reader finds its files on the SD card.
			mcopy.Copy();
			Processer_ReadAndWriteXml_Music readandwrite = new Processer_ReadAndWriteXml_Music(this);
			// Read list song in xml from sdcard
			arraylistsong = readandwrite.ReadMusicXmlFromSDCard();
			Proccesser_Score_WithXML d = new Proccesser_Score_WithXML(this);
			// The returned record is discarded; the call only reads the save-score file.
			d.loadScoreByIdSong("1");
			Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard rescore = new Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard();
			
			
			 SharedPreferences session_namefile = getSharedPreferences("namefile", 0);
				// Uses the same preferences key and default as Proccesser_Score_WithXML, so both
				// read the same file.
				String namefile = session_namefile.getString("namefilexml", "SaveScore.xml");
		
			ArrayList<SaveScore> arrlistscore = rescore
					.ReadXml_ToSDCARD_SaveScore(namefile);
			// Sets the level 3 score of song id "3" to "10", but only in the list just read; this
			// method does not write the list back.
			d.saveScoreWithLever(arrlistscore, "3", 3, "10");
		

			// The listener is set inside the try block, so if any earlier step throws, list rows
			// get no click handling.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// This is the player's level, defaulting to 1. Songs whose status number is higher than
					// it cannot be opened. It is read on each tap, as the rows read it: Activity_Main
					// works it out after this screen is created.
					lv = session.getInt("user_level", 1);
					// Worked case: with level 2, a song whose status is "3" is locked, and a song
					// whose status is "2" opens. A status that is not an integer throws
					// NumberFormatException.
					if (  lv
							>= Integer.parseInt(arraylistsong.get(position).getmStatus())) {
						Song s = arraylistsong.get(position);
						
						// Reuses the cached tracker for APP_TRACKER, creating it on the first tap.
						Tracker t = getTracker(TrackerName.APP_TRACKER);
						t.send(new HitBuilders.EventBuilder()
						.setCategory("music_"+ s.getmName())  // Category
						.setAction("select_song")       // Action
						.setLabel("music")            // Label
						.build());
						SharedPreferences showdil = getSharedPreferences("showdialog", MODE_PRIVATE);
						SharedPreferences.Editor eshow = showdil.edit();
						// Resets "dialoglvl" to 0 before each game start.
						eshow.putInt("dialoglvl", 0);
						eshow.commit();
						SharedPreferences sharedPreferences = getSharedPreferences("idsonggiang", MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						// The id is trimmed before parsing, and an id that is not numeric throws
						// here.
						int ids = Integer.parseInt(s.getmId().trim());
						editor.putInt("idsong", ids);
						editor.putString("typecut", s.getmTypeCut().trim());
						editor.putString("namsong", s.getmName());
						editor.putString("author", s.getmAuthor());
						editor.commit();
						Processer_Game m = new Processer_Game(Activity_ListMusics.this.mDialog,Activity_ListMusics.this);
						m.showDialogStartGame(s.getmId(),s.getmName(),s.getmAuthor());
					}else{
						view.setClickable(false);
					}
				}
			});
		} catch (ParserConfigurationException e) {
			// Errors are only printed. The screen stays open with whatever songs were loaded
			// before the failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		
	}
	private boolean isNetworkConnected() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Returns true whenever the system reports any active network.
	    return cm.getActiveNetworkInfo() != null;
	}

	/**
	 * Parses the bundled assets file music.xml with DOM. It stores the value attributes of
	 * version, adsf and adsb in fields, and turns each song element under songs into a Song.
	 */
	public void readXMLMusic() throws IOException, ParserConfigurationException, SAXException{
		
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = fac.newDocumentBuilder();
		AssetManager assetManager = getAssets();
		InputStream fin ;
		fin = assetManager.open("music.xml");
		Document doc;
		try {
			doc = builder.parse(fin);
		} finally {
			// The finally block closes the stream even when parsing throws.
			fin.close();
		}
		Element root = doc.getDocumentElement();
		NodeList list = root.getChildNodes();
		for(int i = 0 ; i < list.getLength() ; i++){
			Node node = list.item(i);
			// The instanceof check skips the whitespace text nodes that lie between tags.
			if (node instanceof Element) {
				if (node.getNodeName().equals("version")) {
					Element Version = (Element) node;
					mVer = Version.getAttribute("value");
					
					
				}
				if (node.getNodeName().equals("adsf")) {
					Element Version = (Element) node;
					adsf = Version.getAttribute("value");
					
				}
				if (node.getNodeName().equals("adsb")) {
					Element Version = (Element) node;
					adsb = Version.getAttribute("value");
					
					
				}
				if(node.getNodeName().equals("songs")){
					NodeList song = node.getChildNodes();
					for(int j = 0 ; j < song.getLength(); j++){
						Node node1 = song.item(j);
						if( node1 instanceof Element && node1.getNodeName().equals("song")){
							NodeList nodeListsong = node1.getChildNodes();
							Song s = new Song();
							for( int k = 0 ; k < nodeListsong.getLength() ; k++){
								Node node2 = nodeListsong.item(k);
								// Each child tag's value attribute fills the matching field.
								// Missing tags leave that field unset, and an absent attribute
								// reads as an empty string under DOM.
								if(node2 instanceof Element){
									if(node2.getNodeName().equals("name")){
										s.setmName(((Element)node2).getAttribute("value"));
										
										
									}if(node2.getNodeName().equals("id")){
										s.setmId(((Element)node2).getAttribute("value"));
										
									}if(node2.getNodeName().equals("author")){
										s.setmAuthor(((Element)node2).getAttribute("value"));
										
									}
									if(node2.getNodeName().equals("typecut")){
										s.setmTypeCut(((Element)node2).getAttribute("value"));
										
									}if(node2.getNodeName().equals("link")){
										s.setmLink(((Element)node2).getAttribute("value"));
										
									}if(node2.getNodeName().equals("status")){
										s.setmStatus(((Element)node2).getAttribute("value"));
									}
								}
							}
							// Songs are appended to the existing list, so calling this again adds
							// duplicates.
							arraylistsong.add(s);
						}
					}
				}
				
			}
			
		}
	}
	public void sp(String str) {
		// Turning '-' into '|' lets one split handle both separators. Pattern.quote is needed
		// because '|' is alternation in a regex. For example, "a-b|c" splits into a, b and c.
		String text_Line = str.replace("-", "|");
		String[] arr = text_Line.split(Pattern.quote("|"));
		
		for (int i = 0; i < arr.length; i++) {
			

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Back shows a confirm dialog and is consumed, so the screen stays until "Có".
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
					alert.setTitle("Thoát Ứng Dụng");
					alert.setMessage("Bạn có muốn thoát ứng dụng");
	
					alert.setNegativeButton("Không",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog,
										final int which) {
									// Không closes only the dialog and leaves the screen as it is.
									dialog.cancel();
								}
							});
					alert.setPositiveButton("Có",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog,
										final int which) {
									// Có sends the user to the home screen with a HOME intent
									// instead of finishing this activity.
									final Intent intent = new Intent(Intent.ACTION_MAIN);
									intent.addCategory(Intent.CATEGORY_HOME);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							});
					alert.show();
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
	@Override
	protected void onPause() {
		super.onPause();
		 if (mAdview != null) {
			      mAdview.pause();
			    }
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is rebuilt on every resume, so the rows are made again from arraylistsong
		// each time the screen returns.
		adapterSong = new AdapterSong(this, arraylistsong);
		listView.setAdapter(adapterSong);
		// Activates Facebook app-event logging on each resume.
		AppEventsLogger.activateApp(this);
		if (mAdview != null) {
		      mAdview.resume();
		    }	
		
		
	}
	public enum TrackerName {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
	}

	/**
	 * Property ID used only for APP_TRACKER. The other tracker kinds use the R.xml.app_tracker
	 * config.
	 */
	public String google = "UA-00000000-0";

	public HashMap mTrackers = new HashMap<Object, Object>();

	/**
	 * Synchronized so that concurrent callers share one cache. A tracker is created once per
	 * TrackerName and stored in mTrackers, and later calls return that same instance.
	 * GLOBAL_TRACKER and ECOMMERCE_TRACKER both build from the same XML config.
	 */
	synchronized public Tracker getTracker(TrackerName appTracker) {

		if (!mTrackers.containsKey(appTracker)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t ;
			if (appTracker == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(google);
			} else if (appTracker == TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.app_tracker);
			} else {
				t = analytics.newTracker(R.xml.app_tracker);
			}
			mTrackers.put(appTracker, t);

		}
		return (Tracker) mTrackers.get(appTracker);
	}
	 @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    // Releases the ad view with the activity. The null check matches onPause and onResume.
	    if (mAdview != null) {
	      mAdview.destroy();
	    }
	  }
}
