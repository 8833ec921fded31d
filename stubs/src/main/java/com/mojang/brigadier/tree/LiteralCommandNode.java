// Stand-in of Brigadier's LiteralCommandNode for running the mod here.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

public record LiteralCommandNode<S>(String literal, Command<S> command) {
}
