// Stand-in for NeoForge's game event bus holder (the real one ships with the game).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static final IEventBus EVENT_BUS = IEventBus.create();
}
