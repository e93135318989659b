// Stand-in for Minecraft's PlayerTeam.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    private final String name;

    /**
     * Takes no scoreboard, unlike Minecraft's.
     */
    PlayerTeam(String name) { this.name = name; }

    @Override
    public String m_5758_() { return name; }
}
