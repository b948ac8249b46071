/*
 * Holds settings built from a ConfigBuilder: two thread pools, a request handler, helper objects
 * and three numeric limits. Only the handler and level come from the builder, and every other
 * value is fixed at construction.
 */
package work;

import app.headers.HeaderProvider;

import app.util.AppHelper;

import config.ConfigBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PipelineConfig {
    // Pools of two to four threads, depending on the available processors
    public final ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new PoolThreadFactory(false));
    /**
     * Uses the same size rule as the first pool, and only the flag given to PoolThreadFactory
     * differs. With 8 processors each pool gets min(7, 4) = 4 threads; with 2 processors it gets
     * max(2, 1) = 2.
     */
    public final ExecutorService taskExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new PoolThreadFactory(true));
    public final RequestHandler requestHandler;
    public final AppHelper appHelper;
    public final HeaderProvider headerProvider;
    public final int level;
    public final int maxId;
    public final int limit;

    public PipelineConfig(ConfigBuilder configBuilder) {
        RequestHandler handler = (RequestHandler) configBuilder.requestHandler;
        // A builder without a handler gets a new DefaultRequestHandler, so requestHandler is never
        // null.
        if (handler == null) {
            String tag = RequestHandler.TAG;
            this.requestHandler = new DefaultRequestHandler();
        } else {
            this.requestHandler = handler;
        }
        this.appHelper = new AppHelper(8);
        this.headerProvider = new HeaderProvider(26);
        this.level = configBuilder.level;
        this.maxId = Integer.MAX_VALUE;
        this.limit = 20;
    }
}
