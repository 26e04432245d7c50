package huya.com.libcommon.manager.file;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for small tasks: one shared pool for work, and a single thread on which
 * file and preference writes run one after another.
 */
public class NiMoLoaderManager {

    private static final NiMoLoaderManager sInstance = new NiMoLoaderManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final ExecutorService mIOExecutor = Executors.newSingleThreadExecutor();

    public static NiMoLoaderManager getInstance() {
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    /** Runs after the IO tasks given before it. */
    public void executeIO(Runnable runnable) {
        mIOExecutor.execute(runnable);
    }
}
