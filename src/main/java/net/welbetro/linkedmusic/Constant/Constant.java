/*
 * Collects app-wide values in one place: two share URLs, a long and an int number, an ID string
 * and many string keys, grouped under the Vietnamese section notes. The key strings are not all
 * distinct.
 */
package net.welbetro.linkedmusic.Constant;

public class Constant {
	//bien luu thong tin user vao file
		//PART LINK CHO COPNBOXSHARE
		public static final String URL_SHARE_APP="http://share.example/app/index.php";
		public static final String URL_SHARE_IMAGE="http://share.example/app/app.php";
		
		// PART FILENWEXML
		public static final long TIME_CONST = 60;	
		public static final String ID_GOOGLE="UA-00000000-0"; 
	
		public static final String FILE_NAMESAVESCORE = "namefile";
		public static final String FILE_CHILD_NAMESAVESCORE="namefilexml";
		
		
		
		public static final String SHAREFRE_NUMBERDRAP = "numberdrag";
		
		
		// LUU VAO FILE SHARE
		public static final String CHILD_NUMBE_LEVER_SHARE = "numberlever";
		/**
		 * Holds the same string as SHAREFRE_NUMBERDRAP, so wherever either is used as a key, both
		 * refer to the same entry.
		 */
		public static final String CHILD_NUMBE_RDRAG_SHARE = "numberdrag";// co 2 cai key luu
		public static final String CHILD_NUMBER_COLUM_SHARE = "numbercolum";
		public static final String CHILD_SCORE = "score";
		public static final String CHILD_START = "start";
		/**
		 * An int value rather than a key string, unlike its neighbours here.
		 */
		public static final int NUMBER_DRAP=3;
		
	    // T SHARE
		public static final String SHA_LVL_SCORE = "information_user";
		public static final String SHA_CHILD_LVL = "user_level";
		public static final String SHA_CHILD_SCORE = "user_score";
		public static final String SHA_SHOWDIALOG = "showdialog";
		public static final String SHA_SHOWDIALOG_SELECTLVL = "dialoglvl";
		
		public static final String TYPE_CUT="idcutsong";
		public static final String IDSONG="idsong";
}
