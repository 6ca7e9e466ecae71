// Stand-in for Minecraft's interaction outcome (the real one ships with the game).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
