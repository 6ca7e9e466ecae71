/*
 * Carries a player's score, tier enum name and history, serialized as a JSON string, from server
 * to client under the id village_standing:sync_reputation. CODEC writes and reads the three fields
 * in the same order. Changing the order or a field type on only one side would break decoding.
 */
package com.example.villagestanding.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ReputationSyncPayload(
        int score,
        String tier,
        String historyJson
) implements CustomPacketPayload {
    public static final Type<ReputationSyncPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("village_standing", "sync_reputation")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, ReputationSyncPayload> CODEC = StreamCodec.of(
            (buf, payload) -> {
                buf.writeInt(payload.score());
                buf.writeUtf(payload.tier());
                // ReputationManager caps the history at 15 entries, which keeps this string short.
                buf.writeUtf(payload.historyJson());
            },
            buf -> new ReputationSyncPayload(
                    buf.readInt(),
                    buf.readUtf(),
                    buf.readUtf()
            )
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
