// Stand-in for Minecraft's villager professions (the real one ships with the game).
package net.minecraft.world.entity.npc;

import java.util.List;

public record VillagerProfession(String name) {
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");
    public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
    public static final VillagerProfession CLERIC = new VillagerProfession("cleric");
    public static final List<VillagerProfession> ALL = List.of(FARMER, LIBRARIAN, CLERIC);
}
