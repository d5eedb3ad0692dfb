/*
 * Names the top-user XML shape that Proccesser_ReadAndWriteTopUser writes and parses: a top root
 * holding a version element and user elements with id, name, score and level.
 */
package net.welbetro.linkedmusic.Constant;

public class CST_TOPUSER {
	public static final String TOPROOT ="top";
	public static final String CHIPUSER ="user";
	public static final String VERSION="version";
	public static final String CHIPUSER_ID ="id";
	public static final String CHIPUSER_NAME ="name";
	public static final String CHIPUSER_SCORE ="score";
	public static final String CHIPUSER_LVL ="level";
}
