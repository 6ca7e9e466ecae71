// Stand-in for NeoForge's physical side marker (the real one ships with the game).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
