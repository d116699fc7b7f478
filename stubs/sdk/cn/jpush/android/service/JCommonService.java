// Stand-in for the JPush SDK's common service (cn.jpush.android.service.JCommonService), which the
// app subclasses and declares so that JPush's core can run in its process. Nothing runs in it here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
