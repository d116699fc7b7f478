/*
 * Handler that HandlerChain filters with accepts, runs with handle, then dispatches.
 */
package com.evveren.android.view.match.handler;

public interface EventHandler {

    void dispatch();

    void handle(Event event);

    boolean accepts(Event event);

    boolean isComplete(Event event);

    void destroy();
}
