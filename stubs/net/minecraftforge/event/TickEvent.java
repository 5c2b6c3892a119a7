package net.minecraftforge.event;

// Stands in for Forge's tick events.
public class TickEvent {

    /**
     * Forge's carries a tick phase; this one has none.
     */
    public static class ClientTickEvent {
    }
}
