/*
 * Serialises event repository work (list all, list from a start date, save one, delete a list)
 * onto one singleton background thread with its own Looper. Each public method checks the calling
 * thread: from any other thread it packs its arguments into a Message and posts it to mHandler.
 * handleMessage unpacks the Message and calls the same method again, now on the helper thread,
 * where it reaches the repository and maps the outcome to the caller's callback. exit() uses the
 * same bounce: it clears the singleton, posts ACTION_EXIT, then quits the Looper on the helper
 * thread.
 */
package com.lanrario.datawarehouse.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.source.BaseDataSource;
import com.lanrario.datawarehouse.data.source.local.DwhEventLocalDataSource;
import com.lanrario.datawarehouse.data.source.repo.DwhEventRepository;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Runs DwhEventRepository operations on a dedicated looper thread
 *
 */

public class DwhEventHelper extends AbstractThreadHelper{

    private DwhEventHandler mHandler;

    /**
     * Message codes; each one needs a matching case in DwhEventHandler.handleMessage, otherwise
     * the posted request is dropped without a callback.
     */
    private static final int ACTION_GET_EVENT_LIST = 1;
    private static final int ACTION_SET_EVENT = 2;
    private static final int ACTION_GET_SPECIFIC_LIST = 3;
    private static final int ACTION_DELETE_LIST = 4;
    private static final int ACTION_EXIT = 9;
    private static volatile DwhEventHelper INSTANCE = null;
    private final DwhEventRepository mDwhEventRepository;
    private static final Object lock = new Object();
    private DwhEventHelper(){
        mDwhEventRepository = new DwhEventRepository(new DwhEventLocalDataSource());
    }

    public static DwhEventHelper getInstance(){
        if(INSTANCE == null){
            synchronized (lock){
                if(INSTANCE == null){
                    DwhEventHelper temp =  new DwhEventHelper();
                    // The thread is started and its handler built before INSTANCE is published, so
                    // no caller ever sees an instance whose mHandler is null.
                    temp.start();
                    //确保能够返回existed instance,避免空指针异常
                    //等待prepare of thread
                    temp.getLooper();
                    // getLooper() blocks until run() has prepared the Looper, so the handler is
                    // bound to the helper thread's queue.
                    temp.mHandler = new DwhEventHandler(temp.getLooper(),temp);
                    INSTANCE = temp;
                }
            }
        }

        return INSTANCE;
    }

    public void deleteDwhEvents(List<DwhEvent> list,final BaseSetObjectCallback<Boolean> callback){
        if(Thread.currentThread() != this){
            Message msg = new Message();
            msg.what = ACTION_DELETE_LIST;
            // The argument order [list, callback] must match the indexes read in the
            // ACTION_DELETE_LIST case.
            msg.obj = new Object[]{list,callback};
            mHandler.sendMessage(msg);
            return;
        }

        // Reached only on the helper thread; a repository error becomes onError with a fixed
        // message, and an update is passed to onFinished.
        mDwhEventRepository.deleteEvents(list, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onError() {
                callback.onError("delete event failed");
            }

            @Override
            public void onUpdated(Boolean event) {
                callback.onFinished(event);
            }
        });
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // If stopThread() ran before the loop started, exit() is called on the helper thread,
        // which quits the Looper so Looper.loop() returns at once.
        if(!isRunning()){
            exit();
        }
    }

    /**
     * Clears INSTANCE at once if it still refers to this helper, so the next getInstance()
     * starts a new thread. From another thread this then only clears the running flag and posts
     * ACTION_EXIT. On the helper thread it quits the Looper and detaches the handler.
     */
    public final synchronized void exit(){

        // Clearing the running flag comes first, before the singleton is detached or the thread is
        // stopped.
        stopThread();

        synchronized (lock){
            // Comparing with this keeps an older helper that is exiting from clearing a newer
            // instance.
            if(INSTANCE == this){
                INSTANCE = null;
            }
        }

        if(Thread.currentThread() != this){
            // Requests already queued ahead of ACTION_EXIT are handled first; the exit message
            // then calls exit() again on the helper thread.
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }

        //quit the thread's looper so run() returns from Looper.loop()
        getLooper().quit();
        // Dropping the handler's reference makes handleMessage ignore any message that still
        // reaches it.
        mHandler.release();

    }

    public void getEventList(final BaseGetObjectCallback<List<DwhEvent>> callback){
        //check thread
        if(Thread.currentThread() != this){
            Message msg = new Message();
            msg.what = ACTION_GET_EVENT_LIST;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }
        // The loaded list is copied into a fresh ArrayList before the callback gets it, whereas
        // getSpecificEventList passes the repository's list through directly.
        final List<DwhEvent> dwhEventList = new ArrayList<DwhEvent>();
        mDwhEventRepository.getEventList(new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onError("no data");
            }

            @Override
            public void onLoaded(List<DwhEvent> list) {
                    dwhEventList.addAll(list);
                callback.onFetched(dwhEventList);
            }
        });

    }

    public void getSpecificEventList(String startDate,final BaseGetObjectCallback<List<DwhEvent>> callback){
        if(Thread.currentThread() != this){
            Message msg = new Message();
            msg.what = ACTION_GET_SPECIFIC_LIST;
            // Packed as [startDate, callback] for the ACTION_GET_SPECIFIC_LIST case.
            msg.obj = new Object[]{startDate,callback};
            mHandler.sendMessage(msg);
            return;
        }

        mDwhEventRepository.getSpecificList(startDate, new BaseDataSource.GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onError("can not get specific list");
            }

            @Override
            public void onLoaded(List<DwhEvent> list) {
                callback.onFetched(list);
            }
        });
    }

    public void setEvent(final DwhEvent event,final BaseSetObjectCallback<DwhEvent> callback){
        if(Thread.currentThread() != this){
            Message msg = new Message();
            msg.what = ACTION_SET_EVENT;
            // Packed as [event, callback] for the ACTION_SET_EVENT case.
            msg.obj = new Object[]{event,callback};
            mHandler.sendMessage(msg);
            return;
        }

        mDwhEventRepository.setEvent(event, new BaseDataSource.SetDataSourceCallback<DwhEvent>() {
            @Override
            public void onError() {
                callback.onError("set event failed");
            }

            @Override
            public void onUpdated(DwhEvent event) {
                callback.onFinished(event);
            }
        });
    }

    private static class DwhEventHandler extends Handler{

        //context导致的内存泄露
        private DwhEventHelper mHelper;

        public DwhEventHandler(Looper looper,DwhEventHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {

            // Read once into a local; after release() it is null and the message is ignored.
            DwhEventHelper helper = mHelper;
            if(helper == null){
                return;
            }

            switch (msg.what){
                case ACTION_GET_EVENT_LIST:
                    // The unchecked casts depend on each sender putting exactly the matching types
                    // in msg.obj.
                    helper.getEventList((BaseGetObjectCallback<List<DwhEvent>>) msg.obj);
                    break;
                case ACTION_SET_EVENT:
                    Object[] arrayObject = (Object[])msg.obj;
                    helper.setEvent((DwhEvent)arrayObject[0],(BaseSetObjectCallback<DwhEvent>) arrayObject[1]);
                    break;
                case ACTION_GET_SPECIFIC_LIST:
                    arrayObject = (Object[])msg.obj;
                    helper.getSpecificEventList((String)arrayObject[0],(BaseGetObjectCallback<List<DwhEvent>>) arrayObject[1]);
                    break;
                case ACTION_DELETE_LIST:
                    arrayObject = (Object[])msg.obj;
                    helper.deleteDwhEvents((List<DwhEvent>)arrayObject[0],(BaseSetObjectCallback<Boolean>) arrayObject[1]);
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
