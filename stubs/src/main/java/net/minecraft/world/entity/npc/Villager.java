// Stand-in for Minecraft's villager (the real one ships with the game): a profession, a level and
// the offers made from VillagerTrades for every level up to it.
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    private final VillagerProfession profession;
    private final int villagerLevel;
    private List<MerchantOffer> offers;

    public Villager(Level level, VillagerProfession profession, int villagerLevel) {
        super(level, "Villager", 0.6f, 1.95f, 20f);
        this.profession = profession;
        this.villagerLevel = villagerLevel;
    }

    public VillagerProfession getProfession() {
        return profession;
    }

    public List<MerchantOffer> getOffers() {
        if (offers == null) {
            offers = new ArrayList<>();
            Random random = new Random();
            for (int level = 1; level <= villagerLevel; level++) {
                for (VillagerTrades.ItemListing listing : VillagerTrades.TRADES.get(profession).get(level)) {
                    offers.add(listing.getOffer(this, random));
                }
            }
        }
        return offers;
    }
}
