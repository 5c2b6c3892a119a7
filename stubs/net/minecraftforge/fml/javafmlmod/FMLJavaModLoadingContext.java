package net.minecraftforge.fml.javafmlmod;

// Stands in for Forge's mod loading context.
public class FMLJavaModLoadingContext {
}
