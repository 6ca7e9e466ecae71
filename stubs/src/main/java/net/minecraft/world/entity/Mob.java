// Stand-in for Minecraft's mob (the real one ships with the game): a living entity with a target.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(Level level, String name, float width, float height, float maxHealth) {
        super(level, name, UUID.randomUUID(), width, height, maxHealth);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }
}
