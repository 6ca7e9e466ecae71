// Stand-in for Minecraft's damage source (the real one ships with the game).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity entity;

    public DamageSource(Entity entity) {
        this.entity = entity;
    }

    /** The entity responsible, such as the player who shot the arrow. */
    public Entity getEntity() {
        return entity;
    }
}
