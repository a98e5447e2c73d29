// Stand-in for the task library's executor type.
package m8;

import java.util.concurrent.Executor;

public interface m_2 extends Executor {
}
