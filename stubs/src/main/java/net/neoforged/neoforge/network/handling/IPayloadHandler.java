// Stand-in for NeoForge's payload handler (the real one ships with the game).
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
