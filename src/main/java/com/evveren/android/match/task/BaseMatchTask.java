/*
 * Shared base for match tasks run as Runnables, holding the DiscoverViewCallback given at
 * construction in a protected field that subclasses call from run.
 */
package com.evveren.android.match.task;

import com.evveren.android.discover.listener.DiscoverViewCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class BaseMatchTask implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(BaseMatchTask.class);
    protected DiscoverViewCallback owner;

    public BaseMatchTask(DiscoverViewCallback owner) {
        this.owner = owner;
    }
}
