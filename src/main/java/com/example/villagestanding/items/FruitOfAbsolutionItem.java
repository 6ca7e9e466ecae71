package com.example.villagestanding.items;

import com.example.villagestanding.reputation.ReputationManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A food that can be eaten even when full. Finishing it on the server resets the eater's standing
 * to 0, then eats it as any food.
 */
public class FruitOfAbsolutionItem extends Item {

    public FruitOfAbsolutionItem(Properties properties) {
        super(properties.food(new FoodProperties.Builder()
                .nutrition(4)
                .saturationModifier(0.3f)
                .alwaysEdible()
                .build()));
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {
            ReputationManager.setReputation(player, 0, "Absolved by the Fruit of Absolution");
        }
        return super.finishUsingItem(stack, level, entity);
    }
}
