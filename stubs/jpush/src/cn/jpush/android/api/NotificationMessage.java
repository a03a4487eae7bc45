// A small working replacement of the JPush Android SDK (NotificationMessage), written from this app's callers.
package cn.jpush.android.api;

/** A notification as handed to JPushMessageReceiver; notificationExtras is its JSON extras string. */
public class NotificationMessage {
    public String notificationExtras;
}
