// Stand-in for NeoForge's AddReloadListenerEvent, for running the mod outside the game.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
}
