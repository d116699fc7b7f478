/*
 * A one-shot signal between threads, built on the Flag's monitor. A notify call sets the flag and
 * wakes waiters, and a successful wait clears it again, so a signal sent before anyone waits is
 * kept until the next wait consumes it.
 */
package world.holla.lib.util;

public class Signals {

    public static void awaitTimeout(Flag flag, long timeout) {
        try {
            synchronized (flag) {
                if (!flag.isDone()) {
                    // Waits once with no loop, so it can return on timeout or on a spurious
                    // wakeup, and a timeout of 0 waits with no limit.
                    flag.wait(timeout);
                }
                // Cleared whether or not a signal arrived, so the caller cannot tell a timeout
                // from a signal.
                flag.reset();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void notifyAllWaiters(Flag flag) {
        synchronized (flag) {
            flag.setDone(true);
            flag.notifyAll();
        }
    }

    public static void await(Flag flag) {
        try {
            synchronized (flag) {
                // With several waiters, the first to reacquire the monitor resets the flag, and
                // the rest see it false and wait again.
                while (!flag.isDone()) {
                    flag.wait();
                }
                flag.reset();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void notifyOne(Flag flag) {
        synchronized (flag) {
            flag.setDone(true);
            flag.notify();
        }
    }


    public static class Flag {
        private volatile boolean done = false;

        public boolean isDone() {
            return done;
        }

        public void reset() {
            this.done = false;
        }

        public void setDone(boolean done) {
            this.done = done;
        }
    }
}
