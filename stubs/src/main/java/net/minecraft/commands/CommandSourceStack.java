// Stand-in for Minecraft's command source (the real one ships with the game): the server, the
// player if any (null for the console), and a permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * The broadcast flag is ignored and the text is only printed, while the game sends it to the
     * source and, if set, to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        System.out.println("[command] " + message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println("[command error] " + message.getString());
    }
}
