/*
 * Runs a Looper on its own thread and lets other threads block until that Looper exists. run()
 * prepares the Looper and publishes it under the thread's own monitor, waking any getLooper()
 * callers. It then applies the stored priority, calls the subclass hook and dispatches messages
 * until the Looper quits. A separate lock and waiting flag give a prepare/wait/notify handshake.
 * AbstractThreadHandler binds a Handler to a Looper and keeps a helper reference that release()
 * drops.
 */
package com.lanrario.datawarehouse.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public abstract class AbstractThreadHelper extends Thread{

    private Looper mLooper;
    private volatile boolean mIsRunning = false;
    private volatile boolean mIsWaiting = false;
    private volatile Object mLock = new Object();
    private int ThreadHelperPriority = Process.THREAD_PRIORITY_BACKGROUND;
    /**
     * Blocks until this thread has prepared its Looper, then returns it
     */
    protected Looper getLooper() {
        synchronized (this) {
            while (mLooper == null) {
                try {
                    // Interrupts are swallowed and the condition is rechecked, so this returns
                    // only after run() has set mLooper; called before start() it blocks
                    // indefinitely.
                    wait();
                } catch (InterruptedException ex) {
                }
            }
        }
        return mLooper;
    }

    protected boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void run() {
        // Set before the Looper is prepared, so the ensureInitializeReadyLock hook sees true
        // unless stopThread() ran in the meantime.
        mIsRunning = true;
        Looper.prepare();//创建当前线程的消息循环
        synchronized (this) {
            mLooper = Looper.myLooper();//返回当前线程的消息循环。在改线程内有效
            notifyAll();
        }

        // The priority is read once here, so setThreadHelperPriority only has an effect if called
        // before the thread reaches this point.
        Process.setThreadPriority(ThreadHelperPriority);
        // Runs on this thread after the Looper is published but before any message is dispatched.
        ensureInitializeReadyLock();
        Looper.loop();//阻塞直到消息循环退出
    }

    protected abstract void ensureInitializeReadyLock();

    protected void safeNotify() {
        synchronized (mLock) {//对象锁
            if (mIsWaiting) {
                mIsWaiting = false;
                // Clearing the flag first lets the woken safeWait loop exit; only one waiter is
                // woken.
                mLock.notify();
            }
        }
    }

    protected void safePrepare() {
        synchronized (mLock) {
            // Must come before the action that leads to safeNotify: if safeNotify runs while the
            // flag is false it does nothing, and a later safeWait blocks until another notify.
            mIsWaiting = true;
        }
    }

    protected void safeWait() {
        synchronized (mLock) {
            while (mIsWaiting) {
                try {
                    mLock.wait();
                } catch (InterruptedException ex) {

                }
            }
        }
    }

    public void setThreadHelperPriority(int priority){
        ThreadHelperPriority = priority;
    }

    protected void stopThread() {
        mIsRunning = false;
    }


    public static abstract class AbstractThreadHandler extends Handler{

        protected AbstractThreadHelper mHelper;

        //在handleMessage方法被执行的时候，必须要有一个loop对象。.Each {@link Handler} instance.
        // it is bound to the looper.
        // 其实是相应的thread threadLocalStorage维护的loop
        public AbstractThreadHandler(Looper looper,AbstractThreadHelper helper) {
            super(looper);
            mHelper = helper;
        }

        public void release(){
            mHelper = null;
        }
    }
}
