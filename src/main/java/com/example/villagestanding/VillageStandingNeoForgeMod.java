/*
 * Tracks each player's standing with villages and turns game events into reputation changes and
 * consequences. Server lifecycle events start and save ReputationManager, and login pushes the
 * player's standing to their client. Attacks, kills, trade statistics and a timed decay change the
 * score. The resulting StandingTier then decides whether villagers refuse to talk, how offers are
 * repriced and whether nearby iron golems target the player. A shared tick counter spaces the
 * periodic work, and the Fruit of Absolution item is registered and sold by master-level clerics
 * and librarians.
 */
package com.example.villagestanding;

import com.example.villagestanding.client.VillageStandingClientMod;
import com.example.villagestanding.commands.ReputationCommand;
import com.example.villagestanding.config.VillageStandingConfig;
import com.example.villagestanding.items.FruitOfAbsolutionItem;
import com.example.villagestanding.network.ReputationSyncPayload;
import com.example.villagestanding.reputation.ReputationManager;
import com.example.villagestanding.reputation.StandingTier;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(VillageStandingNeoForgeMod.MOD_ID)
public class VillageStandingNeoForgeMod {

    public static final String MOD_ID = "village_standing";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Incremented once per server tick and used only through modulo checks to space periodic
     * tasks; it is static and never reset, so the intervals keep their phase across server
     * sessions in the same process.
     */
    private static long tickCounter = 0;

    // Items deferred registry
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);

    /**
     * The supplier runs when the registry fires, so FRUIT_OF_ABSOLUTION.get() is valid only after
     * item registration, which is why it is called inside event handlers rather than at class
     * load.
     */
    public static final DeferredItem<FruitOfAbsolutionItem> FRUIT_OF_ABSOLUTION =
            ITEMS.register("fruit_of_absolution", () -> new FruitOfAbsolutionItem(new Item.Properties()));

    public VillageStandingNeoForgeMod(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Initializing Village Standing Mod (NeoForge)...");

        // 1. Load config
        VillageStandingConfig.load();

        // 2. Register items & listeners
        ITEMS.register(modEventBus);
        modEventBus.addListener(this::registerPayloads);
        modEventBus.addListener(this::addCreative);

        // 3. Register game events to NeoForge bus
        NeoForge.EVENT_BUS.register(this);

        // 4. Register client-only initialization if on client
        if (FMLEnvironment.dist == Dist.CLIENT) {
            VillageStandingClientMod.init(modEventBus);
        }

        LOGGER.info("Village Standing Mod initialized successfully!");
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The protocol version "1" must match on both ends. The handler defers to the main thread
        // through enqueueWork because payloads arrive off the game thread and handleSync writes
        // client state.
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                ReputationSyncPayload.TYPE,
                ReputationSyncPayload.CODEC,
                (payload, context) -> context.enqueueWork(() -> VillageStandingClientMod.handleSync(payload))
        );
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Adds the item only to the Food and Drinks tab; other tabs are left untouched.
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            event.accept(FRUIT_OF_ABSOLUTION.get());
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ReputationCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        // Paired with save on stopping, so reputation data lives for exactly one server session.
        ReputationManager.init(event.getServer());
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        ReputationManager.save();
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Syncing on login gives the client HUD real values instead of its NEUTRAL defaults.
            ReputationManager.syncPlayer(player);
        }
    }

    @SubscribeEvent
    public void onVillagerTrades(VillagerTradesEvent event) {
        // Adds one trade to level 5 (master) listings: 1 emerald plus 1 apple for 1 fruit, 8 uses,
        // 15 villager XP, price multiplier 0.05. The null check skips professions whose trade map
        // has no level 5 list.
        if (event.getType() == VillagerProfession.CLERIC || event.getType() == VillagerProfession.LIBRARIAN) {
            List<VillagerTrades.ItemListing> level5Trades = event.getTrades().get(5);
            if (level5Trades != null) {
                level5Trades.add((entity, random) -> new MerchantOffer(
                        new ItemCost(Items.EMERALD, 1),
                        Optional.of(new ItemCost(Items.APPLE, 1)),
                        new ItemStack(FRUIT_OF_ABSOLUTION.get(), 1),
                        8,
                        15,
                        0.05f
                ));
            }
        }
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Reputation is held on the server, so client-side interactions are ignored.
        if (event.getLevel().isClientSide()) return;
        if (event.getEntity() instanceof ServerPlayer serverPlayer && event.getTarget() instanceof Villager villager) {
            StandingTier tier = ReputationManager.getTier(serverPlayer.getUUID());

            // A HATED player is refused with sound, angry particles and an action-bar message (the
            // true flag). Cancelling with FAIL keeps the trading screen from opening.
            if (tier == StandingTier.HATED) {
                villager.playSound(SoundEvents.VILLAGER_NO, 1.0f, 1.0f);
                if (event.getLevel() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(
                            ParticleTypes.ANGRY_VILLAGER,
                            villager.getX(), villager.getY() + 1.2, villager.getZ(),
                            5, 0.2, 0.2, 0.2, 0.05
                    );
                }
                serverPlayer.displayClientMessage(
                        Component.literal("§cThis villager refuses to speak with you!"),
                        true
                );
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.FAIL);
            } else if (VillageStandingConfig.get().tradeDiscounts) {
                for (MerchantOffer offer : villager.getOffers()) {
                    int baseCost = offer.getBaseCostA().getCount();
                    if (tier == StandingTier.RESPECTED) {
                        offer.setSpecialPriceDiff(-Math.max(1, (int) Math.round(baseCost * 0.30)));
                    } else if (tier == StandingTier.TRUSTED) {
                        offer.setSpecialPriceDiff(-Math.max(1, (int) Math.round(baseCost * 0.15)));
                    } else if (tier == StandingTier.UNTRUSTED) {
                        offer.setSpecialPriceDiff(Math.max(1, (int) Math.round(baseCost * 0.25)));
                    } else {
                        offer.setSpecialPriceDiff(0);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        // Penalties apply per attack event, so each hit on a villager costs 3 and each hit on a
        // golem costs 5.
        if (event.getEntity().level().isClientSide()) return;
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            if (event.getTarget() instanceof Villager) {
                ReputationManager.adjustReputation(serverPlayer, -3, "Attacked a villager");
            } else if (event.getTarget() instanceof IronGolem) {
                ReputationManager.adjustReputation(serverPlayer, -5, "Attacked an Iron Golem");
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Only deaths whose source entity is a ServerPlayer count.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            if (event.getEntity() instanceof Villager) {
                ReputationManager.adjustReputation(player, -15, "Killed a villager");
            } else if (event.getEntity() instanceof IronGolem) {
                ReputationManager.adjustReputation(player, -15, "Killed an Iron Golem");
            } else if (event.getEntity() instanceof Monster monster) {
                // inflate(12.0) grows the box by 12 blocks on every side, so a monster killed with
                // any villager within that range earns +2, once per kill no matter how many
                // villagers are near.
                AABB monsterBox = monster.getBoundingBox().inflate(12.0);
                List<Villager> nearbyVillagers = player.level().getEntitiesOfClass(Villager.class, monsterBox);
                if (!nearbyVillagers.isEmpty()) {
                    ReputationManager.adjustReputation(player, 2, "Defended a villager");
                }
            }
        }
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;

        // 1. Debounced auto-save every 60s (1200 ticks)
        if (tickCounter % 1200 == 0) {
            // At 20 ticks per second, 1200 ticks is 60 seconds; saveIfDirty batches changes
            // instead of writing on every adjustment.
            ReputationManager.saveIfDirty();
        }

        // 2. Check player trade statistics every second (20 ticks)
        if (tickCounter % 20 == 0) {
            for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
                // The vanilla traded-with-villager statistic is polled every 20 ticks and compared
                // with the stored count.
                int currentTrades = player.getStats().getValue(Stats.CUSTOM.get(Stats.TRADED_WITH_VILLAGER));
                ReputationManager.PlayerData data = ReputationManager.getOrCreate(player.getUUID());

                // -1 marks an unset baseline; the first reading only records the count, so trades
                // made before tracking began earn nothing.
                if (data.lastTradeCount == -1) {
                    data.lastTradeCount = currentTrades;
                } else if (currentTrades > data.lastTradeCount) {
                    // Example: stored 10, current 13 gives +3, one point per trade since the last
                    // poll.
                    int deltaTrades = currentTrades - data.lastTradeCount;
                    data.lastTradeCount = currentTrades;
                    ReputationManager.adjustReputation(player, deltaTrades, "Trade with Villager");
                }
            }
        }

        // 3. Natural peaceful decay of negative reputation every 5 mins (6000 ticks)
        if (tickCounter % 6000 == 0) {
            for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
                // Only negative scores recover, by 1 per 6000 ticks (5 minutes online), so -15
                // climbs back to 0 after 15 intervals; positive scores never decay.
                if (ReputationManager.getReputation(player.getUUID()) < 0) {
                    ReputationManager.adjustReputation(player, 1, "Peaceful cooldown");
                }
            }
        }

        // 4. Hostile tracking behavior targeting the player every 2 seconds (40 ticks)
        if (VillageStandingConfig.get().golemHostility && tickCounter % 40 == 0) {
            for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
                StandingTier tier = ReputationManager.getTier(player.getUUID());
                if (tier == StandingTier.HATED) {
                    AABB searchBox = player.getBoundingBox().inflate(16.0);
                    List<IronGolem> nearbyGolems = player.level().getEntitiesOfClass(IronGolem.class, searchBox);
                    for (IronGolem golem : nearbyGolems) {
                        // Retargets only golems not already aimed at this player, leaving current
                        // attacks undisturbed.
                        if (golem.getTarget() == null || !golem.getTarget().equals(player)) {
                            golem.setTarget(player);
                        }
                    }
                }
            }
        }
    }
}
