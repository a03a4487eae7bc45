// A small working replacement of the JPush Android SDK (JPushInterface), written from this app's callers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * The push service has nothing to talk to here: init makes a registration id once and keeps it in
 * SharedPreferences, and notifications arrive only as local broadcasts (see JPushMessageReceiver).
 */
public class JPushInterface {

    /** The broadcast a JPushMessageReceiver turns into onNotifyMessageOpened. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The notification's extras (a JSON string) in that broadcast. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";
    private static final String PREFS = "cn.jpush.android.prefs";
    private static final String KEY_RID = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_RID)) {
            prefs.edit().putString(KEY_RID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debug) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    /** The id made by init, or "" before init. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RID, "");
    }

    /** Tags live on the push server, which does not exist here, so there are none to query. */
    public static void getAllTags(Context context, int sequence) {
        if (debug) {
            Log.d(TAG, "getAllTags " + sequence + ": no tags");
        }
    }
}
