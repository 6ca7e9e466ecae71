// Stand-in for NeoForge's deferred item (the real one ships with the game).
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Not an ItemLike or Supplier here, unlike NeoForge's DeferredItem, which implements both.
 */
public class DeferredItem<T extends Item> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredItem(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void create(RegisterEvent event) {
        value = factory.get();
        event.registerItem(id, value);
    }

    public T get() {
        if (value == null) throw new NullPointerException("Registry object not present: " + id);
        return value;
    }
}
