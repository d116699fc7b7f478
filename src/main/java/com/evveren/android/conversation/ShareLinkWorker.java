/*
 * Background worker thread that waits for a user after it starts and can be shut down from any
 * thread. exit() stops running first. From another thread it only sends code 3 through the
 * handler, when one is set. On the worker thread it quits the looper and calls release() on the
 * handler, whose release() has an empty body.
 */
package com.evveren.android.conversation;

import android.os.Handler;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.local.ShareLinkLocalDataSource;
import com.evveren.android.data.source.remote.ShareLinkRemoteDataSource;
import com.evveren.android.data.source.repo.ShareLinkRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareLinkWorker extends LooperThread {
	private static final Logger logger = LoggerFactory.getLogger(ShareLinkWorker.class);

	private ShareLinkHandler handler;

	private OldUser user;

	/**
	 * Polls every 20 ms until a user is set or running stops; in the latter case exit() is called.
	 */
	@Override
	protected void onThreadStart() {
		while (isRunning() && null == user) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			logger.debug("wait for currentUser in " + ShareLinkWorker.class.getSimpleName());
		}

		if (!isRunning()) {
			exit();
		}
	}

	private ShareLinkWorker() {
		ShareLinkRemoteDataSource remoteDataSource = new ShareLinkRemoteDataSource();
		ShareLinkLocalDataSource localDataSource = new ShareLinkLocalDataSource();
		new ShareLinkRepository(remoteDataSource, localDataSource);
	}

	public final synchronized void exit() {
		stopRunning();

		if (Thread.currentThread() != this) {
			logger.debug("exit() = worker thread asynchronously");
			if (handler != null) {
				handler.sendEmptyMessage(3);
			}
		} else {
			logger.debug("exit() > start");
			waitForLooper().quit();
			if (handler != null) {
				handler.release();
			}
		}
	}

	private static class ShareLinkHandler extends Handler {
		public void release() {
		}
	}
}
