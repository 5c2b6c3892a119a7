package net.minecraftforge.api.distmarker;

// Stands in for Forge's physical side.
public enum Dist {
    /**
     * Forge also has DEDICATED_SERVER; only CLIENT exists here.
     */
    CLIENT
}
