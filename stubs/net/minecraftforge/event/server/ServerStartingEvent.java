package net.minecraftforge.event.server;

// Stands in for Forge's server starting event.
public class ServerStartingEvent {
}
