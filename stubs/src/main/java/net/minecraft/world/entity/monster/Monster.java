// Stand-in for Minecraft's hostile mob base (the real one ships with the game).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    public Monster(Level level, String name, float width, float height, float maxHealth) {
        super(level, name, width, height, maxHealth);
    }
}
