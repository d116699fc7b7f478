package com.evveren.android.view.match.handler;

/**
 * An action handler that can sit in a {@link HandlerChain}: the same contract as
 * {@link EventHandler}.
 */
public interface ActionHandler extends EventHandler {
}
