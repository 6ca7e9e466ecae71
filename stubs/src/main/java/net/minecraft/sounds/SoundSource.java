// Stand-in for Minecraft's sound categories (the real one ships with the game).
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS, NEUTRAL
}
