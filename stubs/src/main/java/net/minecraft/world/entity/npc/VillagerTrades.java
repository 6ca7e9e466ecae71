// Stand-in for Minecraft's villager trade tables (the real one ships with the game): for each
// profession, the offer makers at levels 1 to 5 (a small sample of the game's trades).
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, Random random);
    }

    public static final Map<VillagerProfession, Map<Integer, List<ItemListing>>> TRADES = new HashMap<>();

    static {
        add(VillagerProfession.FARMER, Items.WHEAT, 20, Items.BREAD);
        add(VillagerProfession.LIBRARIAN, Items.PAPER, 24, Items.BOOKSHELF);
        add(VillagerProfession.CLERIC, Items.ROTTEN_FLESH, 32, Items.ENDER_PEARL);
    }

    /** Level 1 buys goods for an emerald, level 2 sells an item for 10 emeralds. */
    private static void add(VillagerProfession profession, Item buys, int count, Item sells) {
        Map<Integer, List<ItemListing>> levels = new HashMap<>();
        for (int level = 1; level <= 5; level++) levels.put(level, new ArrayList<>());
        levels.get(1).add((trader, random) -> new MerchantOffer(new ItemCost(buys, count), Optional.empty(),
                new ItemStack(Items.EMERALD, 1), 16, 2, 0.05f));
        levels.get(2).add((trader, random) -> new MerchantOffer(new ItemCost(Items.EMERALD, 10), Optional.empty(),
                new ItemStack(sells, 1), 12, 5, 0.05f));
        TRADES.put(profession, levels);
    }
}
