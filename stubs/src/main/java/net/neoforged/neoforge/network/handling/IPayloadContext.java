// Stand-in for NeoForge's payload context (the real one ships with the game).
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    /** Single player: the work runs at once on the caller's thread. */
    default void enqueueWork(Runnable work) {
        work.run();
    }
}
