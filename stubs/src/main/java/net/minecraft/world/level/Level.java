// Stand-in for Minecraft's world (the real one ships with the game): its entities, box look-ups
// and sounds, printed to the console.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return entities;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }

    public void playSound(Player except, double x, double y, double z, ResourceLocation sound, SoundSource source,
                          float volume, float pitch) {
        // Only prints and ignores except, while the game sends the sound to nearby players other
        // than that one.
        System.out.printf("[sound] %s (%s, volume %.1f, pitch %.1f) at %.1f %.1f %.1f%n",
                sound, source.name().toLowerCase(), volume, pitch, x, y, z);
    }
}
