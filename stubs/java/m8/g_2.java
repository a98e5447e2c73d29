// Stand-in for a queued task listener: hands the result to the listener on its executor.
package m8;

public final class g_2 {
    private final m_2 executor;
    private final b_2 listener;

    public g_2(m_2 executor, b_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void deliver(Object result) {
        executor.execute(() -> listener.a(result));
    }
}
