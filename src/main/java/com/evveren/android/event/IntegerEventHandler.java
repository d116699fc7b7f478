/*
 * Handler whose handle method for Integer events has an empty body.
 */
package com.evveren.android.event;

public class IntegerEventHandler {

    public IntegerEventHandler() {

    }

    public void handle(Integer event) {

    }

}
