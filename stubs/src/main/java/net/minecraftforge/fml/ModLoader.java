// Stand-in of Forge's mod loading (FML) for running the mod here: loads the mod as FML does, once per process.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModLoader loaded;

    public final String modId;
    public final IEventBus modBus = new EventBus();
    public final Object mod;
    /** The classes registered as @Mod.EventBusSubscriber, by the bus they went on. */
    public final Map<Mod.EventBusSubscriber.Bus, List<Class<?>>> subscribers = new LinkedHashMap<>();
    /** What each vanilla creative tab holds after its contents event. */
    public final Map<ResourceKey<CreativeModeTab>, List<Item>> creativeTabs = new LinkedHashMap<>();

    /** The loaded mod; the first call loads it. */
    public static synchronized ModLoader get() {
        if (loaded == null) {
            loaded = new ModLoader();
        }
        return loaded;
    }

    private ModLoader() {
        Path modsToml = resourcePath("META-INF/mods.toml");
        modId = readModId(modsToml);
        Language.getInstance().load("minecraft");
        Language.getInstance().load(modId);
        List<Class<?>> classes = modClasses(modsToml.getParent().getParent());

        Class<?> modClass = classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        try {
            mod = modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + modClass.getName(), e);
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }

        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // No side filter here: Forge's subscribers also name the Dist they register on.
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                subscribers.computeIfAbsent(subscriber.bus(), bus -> new ArrayList<>()).add(type);
            }
        }

        // A single RegisterEvent stands for all registries; FML posts one per registry.
        modBus.post(new RegisterEvent());
        // Only common setup runs; FML also posts construct, side setup, intermod and load-complete
        // events.
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runWork();
        // Vanilla tabs only, built once at load; Forge posts this event for every tab, modded ones
        // too, each time tab contents are built.
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.VANILLA) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            creativeTabs.put(tab, event.getEntries());
        }
    }

    private static String readModId(Path modsToml) {
        try {
            // The first match wins, even inside a TOML comment; FML parses the file and loads
            // every listed mod.
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(modsToml, StandardCharsets.UTF_8));
            if (!matcher.find()) {
                throw new IllegalStateException("No modId in " + modsToml);
            }
            return matcher.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every class below the mod's root, found by scanning, loaded without initialising. */
    private static List<Class<?>> modClasses(Path root) {
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : walk(root)) {
            String name = root.relativize(file).toString().replace('\\', '/');
            if (name.endsWith(".class") && !name.equals("module-info.class")) {
                try {
                    // Each class is loaded, not initialised, to read its annotations; FML scans
                    // bytecode for them instead.
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    throw new IllegalStateException("Cannot load " + name, e);
                }
            }
        }
        return classes;
    }

    /** The path of a classpath resource, in a folder or inside a jar. */
    public static Path resourcePath(String name) {
        URL url = ModLoader.class.getClassLoader().getResource(name);
        if (url == null) {
            throw new IllegalStateException("Missing resource " + name);
        }
        return toPath(url);
    }

    /** Every file under each classpath folder of this name, with its resource name. */
    public static Map<String, Path> resources(String folder) {
        Map<String, Path> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(folder))) {
                Path root = toPath(url);
                for (Path file : walk(root)) {
                    found.put(folder + "/" + root.relativize(file).toString().replace('\\', '/'), file);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static Path toPath(URL url) {
        try {
            URI uri = url.toURI();
            if ("jar".equals(uri.getScheme())) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                    // Opened by an earlier lookup.
                }
            }
            return Path.of(uri);
        } catch (URISyntaxException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Path> walk(Path root) {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
