/*
 * Moves user session reads and writes onto one singleton looper thread, following the same pattern
 * as the event helper. getUserSessionList and setUserSession re-post themselves through
 * DwhUserSessionHandler when called from another thread, then call the repository when running on
 * the helper thread. exit() detaches the singleton and shuts the Looper down through the same
 * message bounce.
 */
package com.lanrario.datawarehouse.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhUserSessionLocalDataSource;
import com.lanrario.datawarehouse.data.source.repo.DwhUserSessionRepository;

import java.util.ArrayList;
import java.util.List;

public class DwhUserSessionHelper extends AbstractThreadHelper{

    private DwhUserSessionHandler mHandler;

    /**
     * Codes shared with DwhUserSessionHandler; a code without a case there is dropped with no
     * callback.
     */
    private final static int ACTION_GET_SESSION_LIST = 1;
    private final static int ACTION_SET_SESSION = 2;
    private final static int ACTION_EXIT = 9;

    private static volatile DwhUserSessionHelper INSTANCE = null;
    private final DwhUserSessionRepository mDwhUserSessionRepository;
    private static final Object lock = new Object();

    private DwhUserSessionHelper(){
        mDwhUserSessionRepository = new DwhUserSessionRepository(new DwhUserSessionLocalDataSource());
    }

    public static DwhUserSessionHelper getInstance(){
        if(INSTANCE == null){
            synchronized (lock){
                if(INSTANCE == null){
                    DwhUserSessionHelper temp =  new DwhUserSessionHelper();
                    temp.start();
                    temp.getLooper();
                    // Blocks until run() has prepared the Looper; INSTANCE is assigned only after
                    // mHandler is set.
                    temp.mHandler = new DwhUserSessionHandler(temp.getLooper(),temp);
                    INSTANCE = temp;
                }
            }
        }

        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Stops the helper on its own thread if exit() was requested before the message loop
        // began.
        if(!isRunning()){
            exit();
        }
    }

    /**
     * Clears INSTANCE at once if it still refers to this helper, so a later getInstance() starts
     * fresh. From another thread this then only clears the running flag and posts ACTION_EXIT. On
     * the helper thread it quits the Looper and detaches the handler.
     */
    public final synchronized void exit(){

        stopThread();

        synchronized (lock){
            // Only clears the singleton if it still points here, so a newer helper is left in
            // place.
            if(INSTANCE == this){
                INSTANCE = null;
            }
        }

        if(Thread.currentThread() != this){
            // Posting ACTION_EXIT lets the actual Looper shutdown happen on the helper thread
            // after earlier queued requests.
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }

        //quit the thread's looper so run() returns from Looper.loop()
        getLooper().quit();
        // With the reference dropped, any message still handled becomes a no-op.
        mHandler.release();
    }

    public void getUserSessionList(final BaseGetObjectCallback<List<DwhUserSession>> callback){
        //check thread
        if(Thread.currentThread() != this){
            Message msg = new Message();
            msg.what = ACTION_GET_SESSION_LIST;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }
        // Copies the repository's list into a new ArrayList before handing it to the callback.
        final List<DwhUserSession> dwhEventList = new ArrayList<DwhUserSession>();
        mDwhUserSessionRepository.getUserSessionList(new BaseDataSource.GetDataSourceCallback<List<DwhUserSession>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onError("no data");
            }

            @Override
            public void onLoaded(List<DwhUserSession> list) {
                dwhEventList.addAll(list);
                callback.onFetched(dwhEventList);
            }
        });

    }

    public void setUserSession(DwhUserSession session,final BaseSetObjectCallback<DwhUserSession> callback){
        if(Thread.currentThread() != this){
            Message msg = new Message();
            msg.what = ACTION_SET_SESSION;
            // Order [session, callback] must match the indexes read in the ACTION_SET_SESSION
            // case.
            msg.obj = new Object[]{session,callback};
            mHandler.sendMessage(msg);
            return;
        }

        mDwhUserSessionRepository.setUserSession(session, new BaseDataSource.SetDataSourceCallback<DwhUserSession>() {
            @Override
            public void onError() {
                callback.onError("set event failed");
            }

            @Override
            public void onUpdated(DwhUserSession session) {
                callback.onFinished(session);
            }
        });
    }

    private static class DwhUserSessionHandler extends Handler{

        //context导致的内存泄露
        private DwhUserSessionHelper mHelper;

        public DwhUserSessionHandler(Looper looper,DwhUserSessionHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {

            // A single read of mHelper; null after release(), in which case the message is
            // discarded.
            DwhUserSessionHelper helper = mHelper;
            if(helper == null){
                return;
            }

            switch (msg.what){
                case ACTION_GET_SESSION_LIST:
                    // The cast assumes getUserSessionList posted its callback alone in msg.obj.
                    helper.getUserSessionList((BaseGetObjectCallback<List<DwhUserSession>>) msg.obj);
                    break;
                case ACTION_SET_SESSION:
                    Object[] arrayObject = (Object[])msg.obj;
                    helper.setUserSession((DwhUserSession)arrayObject[0],(BaseSetObjectCallback<DwhUserSession>) arrayObject[1]);
                    break;
                case ACTION_EXIT:
                    helper.exit();
                    break;
            }

        }

        public void release(){
            mHelper = null;
        }
    }
}
