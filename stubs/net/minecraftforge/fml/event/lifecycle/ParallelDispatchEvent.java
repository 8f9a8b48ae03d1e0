// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Lifecycle event whose enqueueWork runnables run on the main thread after every listener saw the event. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(runnable); futures.add(f);
        return f;
    }

    /** Called by ModLoader once the event was posted. */
    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) {
            try { work.get(i).run(); futures.get(i).complete(null); }
            catch (RuntimeException e) { futures.get(i).completeExceptionally(e); throw e; }
        }
        work.clear(); futures.clear();
    }
}
