// Stand-in for NeoForge's deferred register (the real one ships with the game).
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
    public static Items createItems(String modId) {
        return new Items(modId);
    }

    /** Items are made when the mod bus sees the registration step, not before. */
    public static class Items {
        private final String modId;
        private final List<DeferredItem<?>> entries = new ArrayList<>();

        Items(String modId) {
            this.modId = modId;
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modId, name);
            DeferredItem<I> holder = new DeferredItem<>(id, factory);
            entries.add(holder);
            return holder;
        }

        public void register(IEventBus bus) {
            bus.addListener((RegisterEvent event) -> {
                for (DeferredItem<?> entry : entries) entry.create(event);
            });
        }
    }
}
