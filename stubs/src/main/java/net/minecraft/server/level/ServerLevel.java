// Stand-in for Minecraft's server world (the real one ships with the game).
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public int sendParticles(ResourceLocation type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        System.out.printf("[particles] %s x%d at %.1f %.1f %.1f%n", type, count, x, y, z);
        return count;
    }
}
