/*
 * Each instance owns its own fixed pool of three threads for network calls.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private final Executor mNetworkIO = Executors.newFixedThreadPool(3);

    public Executor networkIO() {
        return mNetworkIO;
    }
}
