// A small working replacement of the JPush Android SDK (JCommonService), written from this app's callers.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service an app extends so that push work can run in its process; there is no push work here. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
