// Stand-in for Minecraft's world-folder locations (the real one ships with the game).
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
