/*
 * String keys for the time data; timetype holds the short key ty.
 */
package net.welbetro.linkedmusic.Constant;

public class CST_TIME {
	public static final String VERSION ="version";
	public static final String TIME="time";
	public static final String VALUE ="value";
	public static final String timetype="ty";
}
