// Stand-in for Minecraft's particle list (the real one ships with the game). A particle is its id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final ResourceLocation ANGRY_VILLAGER = ResourceLocation.withDefaultNamespace("angry_villager");
}
