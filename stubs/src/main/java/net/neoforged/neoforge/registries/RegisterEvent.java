// Stand-in for NeoForge's registration event (the real one ships with the game).
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Map<ResourceLocation, Item> items = new LinkedHashMap<>();

    public void registerItem(ResourceLocation id, Item item) {
        item.setId(id);
        items.put(id, item);
    }

    public Map<ResourceLocation, Item> getItems() {
        return items;
    }
}
