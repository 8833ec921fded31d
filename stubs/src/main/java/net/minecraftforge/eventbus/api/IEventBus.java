// Stand-in of Forge's IEventBus for running the mod here.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods; any other object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Calls each listener that takes this event, in registration order; answers whether it was canceled. */
    boolean post(Event event);
}
