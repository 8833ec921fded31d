// Stand-in of Brigadier's CommandDispatcher for running the mod here: runs the command its first word names.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> commands = new LinkedHashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        commands.put(node.literal(), node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Only the first word is looked up and the rest of the input is ignored, unlike Brigadier,
        // which parses every argument.
        LiteralCommandNode<S> node = commands.get(input.trim().split(" ")[0]);
        if (node == null || node.command() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command().run(new CommandContext<>(source));
    }

    public Map<String, LiteralCommandNode<S>> getCommands() {
        return commands;
    }
}
