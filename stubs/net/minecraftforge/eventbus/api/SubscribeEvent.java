package net.minecraftforge.eventbus.api;

// Stands in for Forge's event handler marker.
public @interface SubscribeEvent {
}
