/*
 * An IntentService whose intent handler does nothing. checkIdMusic, called directly, loads a
 * version list through the music XML processor and logs its first entry.
 */
package net.welbetro.linkedmusic.Service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import net.welbetro.linkedmusic.Processer.Processer_ReadAndWriteXml_Music;

public class CheckUpdate_Xml extends IntentService{

	public CheckUpdate_Xml() {
		super("CheckUpdate_Xml");
	}

	public CheckUpdate_Xml(String name) {
		super(name);

	}

	@Override
	protected void onHandleIntent(Intent intent) {


	
	}
	public void checkIdMusic(){
		Processer_ReadAndWriteXml_Music m = new Processer_ReadAndWriteXml_Music(getApplicationContext());
		ArrayList<String> arrver = m.LoadVer_adverFromSDCard();
		// get(0) throws if the loaded list is empty.
		Log.d("Arrver", "verion"+arrver.get(0));
	}

}
