/*
 * Key names for settings read and written through ConfigUtils. Each value is the stored key
 * itself, so changing one leaves settings already saved under the old name unread, and reads fall
 * back to the caller's default.
 */
package com.talnoza.mjbmallclientnew.app;

/** Keys of the values kept with ConfigUtils (SharedPreferences). */
public class ConfigName {
    public static final String AREAID = "areaId";
    public static final String AREANAME = "areaName";
    public static final String IS_FIRST_LOGIN = "isFirstLogin";
    public static final String VERSION_NAME = "versionName";
    public static final String AUTO_UPDATE = "autoUpdate";
    public static final String SAVE_DATAS = "saveDatas";
    public static final String NEWMESSAGE_NOTIFY = "newMessageNotify";
    public static final String RING_NOTIFY = "ringNotify";
    public static final String VIBRATE_NOTIFY = "vibrateNotify";
    public static final String DEFAULT_USERID = "defaultUserId";
    public static final String DEFAULT_ADDRESS_ID = "defaultAddressId";
    public static final String DEFAULT_ADDRESS_NAME = "defaultAddressName";
    public static final String DEFAULT_ADDRESS_PHONE = "defaultAddressPhone";
    public static final String DEFAULT_ADDRESS_ADDR = "defaultAddressAddr";
}
