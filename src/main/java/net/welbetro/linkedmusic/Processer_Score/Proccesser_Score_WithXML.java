/*
 * Loads and updates per-song scores for four levels, each stored as a string. loadScoreByIdSong
 * finds the save-score file name in the "namefile" preferences, defaulting to "SaveScore.xml", and
 * reads that file's records from the SD card. It then returns the record whose id matches, or a
 * new one with all four levels set to "0". saveScoreWithLever changes a list the caller passes in
 * and does not read or write the file itself. Both methods find records through the same
 * trimmed-id search.
 */
package net.welbetro.linkedmusic.Processer_Score;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;

import net.welbetro.linkedmusic.Processer.Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard;
import net.welbetro.linkedmusic.model.SaveScore;

public class Proccesser_Score_WithXML{
	Activity activity;
	public Proccesser_Score_WithXML(Activity activity) {
		super();
		this.activity = activity;

	}
	// load score when start a song
	public SaveScore loadScoreByIdSong(String id) {
		SaveScore sc = new SaveScore();
		SharedPreferences session_namefile = activity.getSharedPreferences(
				"namefile", 0);
		String namefile = session_namefile
				.getString("namefilexml", "SaveScore.xml");

		Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard m = new Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard();
		ArrayList<SaveScore> arrayList = m.ReadXml_ToSDCARD_SaveScore(namefile);
		// check if id exist on save score data
		int pos = checkIdWithSaveScoreXml(arrayList, id);
		// if id exist in data
		if (pos != -1) {
			// The returned object is the one held in the list just read from the file, not a fresh
			// copy.
			sc = arrayList.get(pos);
		} else { // if is new id we add new save score
			// The new record is only returned; it is not added to the list or written to the file.
			sc.setmID(id);
			sc.setmScoreLv1("0");
			sc.setmScoreLv2("0");
			sc.setmScoreLv3("0");
			sc.setmScoreLv4("0");
		}
		return sc;
	}
	// save score with level
	public void saveScoreWithLever(ArrayList<SaveScore> arrayListsavescore,
			String id, int lv, String score) {
		// check if id exist on save score data
		int pos = checkIdWithSaveScoreXml(arrayListsavescore, id);
		if (pos != -1) {
			SaveScore sc = arrayListsavescore.get(pos);
			// A level outside 1 to 4 falls to default, so the record is left unchanged but is
			// still put back below.
			switch (lv) {
			case 1:
				sc.setmScoreLv1(score);
				break;
			case 2:
				sc.setmScoreLv2(score);
				break;
			case 3:
				sc.setmScoreLv3(score);
				break;
			case 4:
				sc.setmScoreLv4(score);
				break;

			default:
				break;
			}
			// Removing and then inserting at the same index keeps the list order and size.
			arrayListsavescore.remove(pos);
			arrayListsavescore.add(pos, sc);

		} else {
			// Only the chosen level is set on a new record, unlike loadScoreByIdSong, which sets
			// all four levels to "0".
			SaveScore saveScore = new SaveScore();
			saveScore.setmID(id);
			switch (lv) {
			case 1:
				saveScore.setmScoreLv1(score);
				break;
			case 2:
				saveScore.setmScoreLv2(score);
				break;
			case 3:
				saveScore.setmScoreLv3(score);
				break;
			case 4:
				saveScore.setmScoreLv4(score);
				break;

			default:
				break;
			}
			// New ids are appended at the end. A level outside 1 to 4 still appends a record that
			// carries only the id.
			arrayListsavescore.add(saveScore);
		}
	}
	/**
	 * Returns the index of the first record whose trimmed id equals the trimmed id, or -1 if there
	 * is none or the list is empty. For example, a stored " 3 " matches "3". A null id throws when
	 * trim is called.
	 */
	private int checkIdWithSaveScoreXml(ArrayList<SaveScore> arrayList, String id) {
		int pos = -1;
		id = id.trim();
		for (int i = 0; i < arrayList.size(); i++) {
			String a = arrayList.get(i).getmID().trim();
			if (a.equals(id)) {
				pos = i;
				break;
			}
		}
		return pos;
	}
}
