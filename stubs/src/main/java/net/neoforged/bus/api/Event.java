// Stand-in for NeoForge's bus event base class (the real one ships with the game).
package net.neoforged.bus.api;

public abstract class Event {
    boolean canceled;
}
