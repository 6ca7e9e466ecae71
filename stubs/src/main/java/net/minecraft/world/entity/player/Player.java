// Stand-in for Minecraft's player (the real one ships with the game): offline UUID from the name,
// a food level, and chat / action-bar lines printed to the console.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private int foodLevel = 20;

    public Player(Level level, String name) {
        super(level, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), 0.6f, 1.8f, 20f);
    }

    /** A full player eats only food that can always be eaten. */
    public boolean canEat(boolean canAlwaysEat) {
        return canAlwaysEat || foodLevel < 20;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + getName().getString() + ": " + message.getString());
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }
}
