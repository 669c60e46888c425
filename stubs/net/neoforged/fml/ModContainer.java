// Stand-in for NeoForge's FML.
package net.neoforged.fml;

public record ModContainer(String modId) {}
