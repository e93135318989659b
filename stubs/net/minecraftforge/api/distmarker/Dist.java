// Stand-in for Forge's Dist: the client.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT }
