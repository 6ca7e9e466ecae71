/*
 * Registers a command tree rooted at "reputation" that lets any player read their own standing and
 * lets sources with permission level 2 inspect, add to, set or reload it. Every branch reads or
 * writes through ReputationManager's static per-UUID store and maps the score to a StandingTier
 * for its label and color. The add and set branches go through adjustReputation and setReputation,
 * which clamp, record history, notify and sync the target. The reload branch re-reads the JSON
 * config. Each handler returns 1 when it succeeds.
 */
package com.example.villagestanding.commands;

import com.example.villagestanding.config.VillageStandingConfig;
import com.example.villagestanding.reputation.ReputationManager;
import com.example.villagestanding.reputation.StandingTier;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ReputationCommand {
    /**
     * The whole tree is built in one register call, and branches hang off the same root literal,
     * so the root's own executes runs only when no subcommand word follows "reputation".
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("reputation")
                // 1. Player view: /reputation
                .executes(ctx -> {
                    // getPlayerOrException throws a command syntax exception when the source is
                    // not a player, such as the server console, so the console gets an error
                    // instead of output.
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    // The lookup goes through getOrCreate, so viewing a player with no record adds
                    // a zero-score entry to the store without marking it dirty.
                    int score = ReputationManager.getReputation(player.getUUID());
                    StandingTier tier = StandingTier.fromScore(score);

                    player.sendSystemMessage(Component.literal("=== Village Standing ===")
                            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
                    // A plus sign is added only for non-negative scores: 12 shows as "+12" and 0
                    // as "+0", while -7 keeps the minus from the int itself.
                    player.sendSystemMessage(Component.literal("Current Score: ")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal((score >= 0 ? "+" : "") + score)
                                    .withStyle(tier.getFormatting(), ChatFormatting.BOLD)));
                    player.sendSystemMessage(Component.literal("Status Tier: ")
                            .withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(tier.getDisplayName())
                                    .withStyle(tier.getFormatting(), ChatFormatting.BOLD)));
                    player.sendSystemMessage(Component.literal(tier.getDescription())
                            .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
                    return 1;
                })
                // 2. Admin check: /reputation check <player>
                .then(Commands.literal("check")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(ctx -> {
                                    ServerPlayer target = EntityArgument.getPlayer(ctx, "target");
                                    int score = ReputationManager.getReputation(target.getUUID());
                                    StandingTier tier = StandingTier.fromScore(score);

                                    // false keeps this read-only report to the issuer instead of
                                    // also broadcasting it to other operators.
                                    ctx.getSource().sendSuccess(() -> Component.literal(target.getName().getString() + "'s Standing: " + score + " (" + tier.getDisplayName() + ")")
                                            .withStyle(tier.getFormatting()), false);
                                    return 1;
                                })
                        )
                )
                // 3. Admin add: /reputation add <player> <amount>
                .then(Commands.literal("add")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .then(Commands.argument("amount", IntegerArgumentType.integer(-100, 100))
                                        .executes(ctx -> {
                                            ServerPlayer target = EntityArgument.getPlayer(ctx, "target");
                                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                            
                                            // Besides clamping, this records a history entry,
                                            // marks the store dirty, notifies the target with a
                                            // sound and syncs their client.
                                            ReputationManager.adjustReputation(target, amount, "Admin adjustment");
                                            ctx.getSource().sendSuccess(() -> Component.literal("Adjusted " + target.getName().getString() + "'s standing by " + amount)
                                                    .withStyle(ChatFormatting.GREEN), true);
                                            return 1;
                                        })
                                )
                        )
                )
                // 4. Admin set: /reputation set <player> <score>
                .then(Commands.literal("set")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.player())
                                .then(Commands.argument("score", IntegerArgumentType.integer(-100, 100))
                                        .executes(ctx -> {
                                            ServerPlayer target = EntityArgument.getPlayer(ctx, "target");
                                            int score = IntegerArgumentType.getInteger(ctx, "score");
                                            
                                            // setReputation logs the difference from the old score
                                            // as the history delta, so setting 30 on a player at
                                            // 10 records +20 and notifies them of +20.
                                            ReputationManager.setReputation(target, score, "Admin set");
                                            ctx.getSource().sendSuccess(() -> Component.literal("Set " + target.getName().getString() + "'s standing to " + score)
                                                    .withStyle(ChatFormatting.GREEN), true);
                                            return 1;
                                        })
                                )
                        )
                )
                // 5. Admin reload: /reputation reload
                .then(Commands.literal("reload")
                        .requires(source -> source.hasPermission(2))
                        .executes(ctx -> {
                            // The shared Data instance is replaced only when parsing gives a
                            // non-null result. notificationMode is read on each notification, so a
                            // change applies from the next one.
                            VillageStandingConfig.load();
                            ctx.getSource().sendSuccess(() -> Component.literal("Village Standing configuration reloaded.")
                                    .withStyle(ChatFormatting.GREEN), true);
                            return 1;
                        })
                )
        );
    }
}
