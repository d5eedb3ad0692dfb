/*
 * Element and attribute names for the saved-score XML that
 * Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard builds and parses.
 */
package net.welbetro.linkedmusic.Constant;

public class CST_SAVESCORE {
	public static final String VERSION="version";
	public static final String SONGSCORE="songscore";
	/**
	 * Written as an attribute on each songscore element, not as a child element.
	 */
	public static final String ATTSONGSCORE="id";
	public static final String SCOREROOT = "score";
	public static final String SCORELV1="scorelv1";
	public static final String SCORELV2="scorelv2";
	public static final String SCORELV3="scorelv3";
	public static final String SCORELV4="scorelv4";
}
