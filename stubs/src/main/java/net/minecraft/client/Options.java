// Stand-in for the game's options (the real one ships with the game).
package net.minecraft.client;

public class Options {
    public boolean hideGui = false;
}
