package com.calratec.sdk.base;

public class Config {
	
	/**
	 * the version of the sdk
	 */
	public static final String SDKVersion = "v2.5.0";

	/** the flag of who use the sdk **/
	public static final int CALLTYPE_NOT_DEFINED = 1;
	/**
	 * Caller types start at 1, so 0 matches none of them.
	 */
	public static final int CALLTYPE_CALLBYCOCOS2DX = 2;
	public static final int CALLTYPE_CALLBYUNITY = 3;
	public static final int CALLTYPE_CALLBYJS = 4;

	/** flags of the log level **/
	public static final int LOG_LEVEL_INFO = 1;
	public static final int LOG_LEVEL_DEBUG = 2;
	public static final int LOG_LEVEL_WARNING = 3;
	public static final int LOG_LEVEL_ERROR = 4;
	public static final int LOG_LEVEL_NONE = 5;

	/** flags of the sync list **/
	public static final int SYNC_TYPE_FACEBOOK = 1;
	public static final int SYNC_TYPE_GAMECENTER = 2;
	public static final int SYNC_TYPE_GOOGLE = 3;
}
