// Stand-in for Minecraft's item (the real one ships with the game): registry id, food, and the
// finish of eating.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

public class Item {
    private final FoodProperties food;
    private ResourceLocation id;

    public Item(Properties properties) {
        this.food = properties.food;
    }

    public static class Properties {
        private FoodProperties food;

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }
    }

    /** Set once, when the item's registry entry is created. */
    public void setId(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public String getDescriptionId() {
        return "item." + id.namespace() + "." + id.path();
    }

    public FoodProperties getFoodProperties() {
        return food;
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return food != null ? entity.eat(level, stack) : stack;
    }
}
