/*
 * Empty marker type for what HandlerChain passes to its EventHandlers.
 */
package com.evveren.android.view.match.handler;

public interface Event {
}
