// Stand-in for Minecraft's zombie (the real one ships with the game).
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(level, "Zombie", 0.6f, 1.95f, 20f);
    }
}
