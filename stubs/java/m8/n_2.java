// Stand-in for a finished task holding its result. Listeners are queued in b; b() hands the result
// to each queued listener through its executor and empties the queue.
package m8;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public final Queue b = new Queue();
    private final Object result;

    public n_2(Object result) {
        this.result = result;
    }

    public void b() {
        b.deliver(result);
    }

    /** The listener queue. */
    public static final class Queue {
        private final List<g_2> listeners = new ArrayList<>();

        public synchronized void a(g_2 listener) {
            listeners.add(listener);
        }

        synchronized void deliver(Object result) {
            for (g_2 listener : listeners) {
                listener.deliver(result);
            }
            listeners.clear();
        }
    }
}
