/*
 * Keeps an ordered list of EventHandlers. addHandlers appends them in call order, dispatch runs an
 * Event through them, and destroy forwards to each handler but leaves the list as it is.
 */
package com.evveren.android.view.match.handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class HandlerChain {

    private List<EventHandler> handlers;

    public HandlerChain() {
        handlers = new ArrayList<>();
    }

    // Hands the event to each accepting handler in turn; once one completes it,
    // every accepting handler is dispatched and the chain stops.
    public void dispatch(Event event) {
        // If no accepting handler reports complete, every accepting handler gets handle but none
        // gets dispatch.
        boolean endOfChain = false;

        Iterator<EventHandler> handlerIterator = this.handlers.iterator();
        while (handlerIterator.hasNext() && !endOfChain) {
            EventHandler handler = handlerIterator.next();
            if (handler.accepts(event)) {
                handler.handle(event);
                if (handler.isComplete(event)) {
                    endOfChain = true;
                    // This pass starts again from the first handler, so accepting handlers after
                    // the completing one get dispatch even though their handle never ran for this
                    // event.
                    Iterator<EventHandler> i = this.handlers.iterator();
                    while (i.hasNext()) {
                        EventHandler h = i.next();
                        if (h.accepts(event)) {
                            h.dispatch();
                        }
                    }
                }
            }
        }
    }

    public void addHandlers(EventHandler... handlers) {
        // Duplicates are kept, so a handler added twice is dispatched twice.
        this.handlers.addAll(new ArrayList<>(Arrays.asList(handlers)));
    }

    public void destroy() {
        for (EventHandler handler : handlers) {
            handler.destroy();
        }
    }
}
