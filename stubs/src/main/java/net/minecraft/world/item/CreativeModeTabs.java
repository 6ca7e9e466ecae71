// Stand-in for Minecraft's creative tab keys (the real one ships with the game).
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceLocation FOOD_AND_DRINKS = ResourceLocation.withDefaultNamespace("food_and_drinks");
    public static final ResourceLocation INGREDIENTS = ResourceLocation.withDefaultNamespace("ingredients");
    public static final List<ResourceLocation> ALL = List.of(FOOD_AND_DRINKS, INGREDIENTS);
}
