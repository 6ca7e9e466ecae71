// Stand-in for Minecraft's iron golem (the real one ships with the game).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class IronGolem extends Mob {
    public IronGolem(Level level) {
        super(level, "Iron Golem", 1.4f, 2.7f, 100f);
    }
}
