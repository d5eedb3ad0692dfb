/*
 * Gathers string keys for the music data: a version key, a root name, the adsf, adsb and songs
 * group names, an attribute name and the per-song child names. Any code that matches XML by these
 * names depends on each value exactly.
 */
package net.welbetro.linkedmusic.Constant;

public class CST_MUSIC {
	public static final String VERSION ="version";
	public static final String MUSICROOT ="musics";
	public static final String ADSF ="adsf";
	public static final String ADSB ="adsb";
	public static final String SONGS ="songs";
	public static final String ATT_VALUE="value";
	//logo song
	public static final String CHILD_ID="id";
	public static final String CHILD_NAME="name";
	public static final String CHILD_AUTHOR="author";
	//image
	public static final String CHILD_IMAGE="image";
	//song
	public static final String CHILD_SONG="song";
	//status
	public static final String CHILD_STATUS = "status";
	//typecut
		public static final String CHILD_TYPECUT="typecut";
	//link
	public static final String CHILD_LINK="link";
}
