// Stand-in for NeoForge's FMLCommonSetupEvent, for running the mod outside the game.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable work) {
        this.work.add(work);
    }

    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
}
