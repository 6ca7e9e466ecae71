// Stand-in for Minecraft's item list (the real one ships with the game).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item EMERALD = item("emerald");
    public static final Item APPLE = item("apple");
    public static final Item PAPER = item("paper");
    public static final Item WHEAT = item("wheat");
    public static final Item ROTTEN_FLESH = item("rotten_flesh");
    public static final Item BREAD = item("bread");
    public static final Item BOOKSHELF = item("bookshelf");
    public static final Item ENDER_PEARL = item("ender_pearl");

    private static Item item(String name) {
        // No item here is food, though the game's apple and bread are.
        Item item = new Item(new Item.Properties());
        item.setId(ResourceLocation.withDefaultNamespace(name));
        return item;
    }
}
