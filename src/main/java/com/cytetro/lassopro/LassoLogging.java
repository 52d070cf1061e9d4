package com.cytetro.lassopro;

/**
Log levels and destination flags for Lasso logging.
*/
public final class LassoLogging {


	//// General Constants

	public static final int LOG_LEVEL_CRITICAL = 0;
	public static final int LOG_LEVEL_WARNING = 1;
	public static final int LOG_LEVEL_DETAIL = 2;

	//// Field Constants

	public static final int FLAG_DEST_CONSOLE = 1;
	/**
	 * Destinations are separate bits and can be OR-ed together; console plus file is 1 | 2 = 3.
	 */
	public static final int FLAG_DEST_FILE = 2;
	public static final int FLAG_DEST_DATABASE = 4;

	private LassoLogging()
	{}

	public static native int setDestination( int level, int dests );
}
