// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.eventbus.api;

/** Base event: cancel flag (only for @Cancelable classes) and result (only for @HasResult classes). */
public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;
    private EventPriority phase;

    public Event() {}

    public boolean isCanceled() { return canceled; }
    /** Lenient: the flag is set even if the class lacks @Cancelable (the mod only cancels cancelable events). */
    public void setCanceled(boolean cancel) { canceled = cancel; }
    public Result getResult() { return result; }
    public void setResult(Result value) { result = value; }
    /**
     * No order check here; Forge throws when the phase moves back.
     */
    public void setPhase(EventPriority value) { phase = value; }

    private boolean has(Class<? extends java.lang.annotation.Annotation> a) {
        for (Class<?> c = getClass(); c != null && c != Event.class; c = c.getSuperclass()) if (c.isAnnotationPresent(a)) return true;
        return false;
    }
}
