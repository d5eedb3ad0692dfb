/*
 * String keys for score XML: the version, the root element and scoref.
 */
package net.welbetro.linkedmusic.Constant;

public class CST_SCORE {
	public static final String VERSION="version";
	public static final String SCOREROOT = "score";
	public static final String SCOREF = "scoref";
}
