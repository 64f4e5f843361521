package executors;

import java.util.concurrent.Executor;

/**
 * Supplies the executor that constraint changes are delivered on.
 */
public interface TaskExecutor {
    Executor getBackgroundExecutor();
}
