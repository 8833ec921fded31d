// Stand-in of Forge's RegisterEvent for running the mod here: posted on the mod bus when registries fill.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
