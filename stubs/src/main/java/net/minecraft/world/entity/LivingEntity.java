// Stand-in for Minecraft's living entity (the real one ships with the game): health, damage,
// death (posting LivingDeathEvent, as the loader does) and eating.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private float health;

    public LivingEntity(Level level, String name, UUID uuid, float width, float height, float maxHealth) {
        super(level, name, uuid, width, height);
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        health = Math.max(0, health - amount);
        if (isDeadOrDying()) {
            // Ignores whether a listener cancels the event and discards the entity at once, while
            // the game lets a cancelled LivingDeathEvent keep it alive and plays a death animation
            // before removal.
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            discard();
        }
        return true;
    }

    public ItemStack eat(Level level, ItemStack stack) {
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EAT, SoundSource.PLAYERS, 1.0f, 1.0f);
        stack.shrink(1);
        return stack;
    }
}
