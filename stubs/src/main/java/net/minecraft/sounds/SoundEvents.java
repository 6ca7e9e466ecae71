// Stand-in for Minecraft's sound list (the real one ships with the game). A sound is its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final ResourceLocation VILLAGER_NO = ResourceLocation.withDefaultNamespace("entity.villager.no");
    public static final ResourceLocation VILLAGER_CELEBRATE = ResourceLocation.withDefaultNamespace("entity.villager.celebrate");
    public static final ResourceLocation GENERIC_EAT = ResourceLocation.withDefaultNamespace("entity.generic.eat");
}
