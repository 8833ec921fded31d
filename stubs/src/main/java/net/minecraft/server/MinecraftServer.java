// Stand-in of Minecraft's integrated server for running the mod here: three levels, commands, recipes and players.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final RecipeManager recipeManager = new RecipeManager();

    /** Starts: the three levels, RegisterCommandsEvent with this server's dispatcher, then the recipes. */
    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(Level.f_46428_, new ResourceLocation("minecraft", "plains"), 0.8F));
        levels.put(Level.f_46429_, new ServerLevel(Level.f_46429_, new ResourceLocation("minecraft", "nether_wastes"), 2.0F));
        levels.put(Level.f_46430_, new ServerLevel(Level.f_46430_, new ResourceLocation("minecraft", "the_end"), 0.5F));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        recipeManager.reload();
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.f_46428_);
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return dispatcher;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    /** A player joins the overworld (PlayerLoggedInEvent) and the one client connects as that player. */
    public ServerPlayer login(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(overworld(), name, permissionLevel);
        overworld().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        Minecraft.getInstance().connect(player);
        return player;
    }

    /** Runs a command line ("/" optional); an unknown command fails to the source. */
    public int runCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    /** One tick of every level. */
    public void tick() {
        levels.values().forEach(ServerLevel::tick);
    }
}
