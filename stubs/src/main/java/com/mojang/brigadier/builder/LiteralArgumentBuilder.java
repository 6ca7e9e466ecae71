// Stand-in for Brigadier's literal node (the real library ships with the game).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    public String getName() {
        return literal;
    }

    public ArgumentType<?> getType() {
        return null;
    }
}
