/*
 * Keeps one process-wide count of e-contract requests in flight: each request calls acquireIdling
 * before it starts and releaseIdling when it ends, and test code asks getResource().isIdleNow() to
 * wait until the count is back to zero. The counter is atomic, so acquires and releases from the
 * io and main threads are not lost.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the requests in flight, so tests can wait until the e-contract screens are idle.
 */
public class IdlingResourceHolder {
    public static final String RESOURCE = "ECONTRACT";

    /**
     * Busy while its counter is above zero.
     */
    public static class CountingResource {
        public final String name;
        public final AtomicInteger counter = new AtomicInteger(0);

        public CountingResource(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void increment() {
            counter.getAndIncrement();
        }

        public void decrement() {
            // More releases than acquires throws, but the counter is already left at minus one by
            // then.
            if (counter.decrementAndGet() < 0) {
                throw new IllegalStateException("Counter has been corrupted!");
            }
        }

        public boolean isIdleNow() {
            return counter.get() == 0;
        }
    }

    public static final CountingResource countingResource = new CountingResource(RESOURCE);

    public static void acquireIdling() {
        countingResource.increment();
    }

    public static void releaseIdling() {
        countingResource.decrement();
    }

    public static CountingResource getResource() {
        return countingResource;
    }
}
