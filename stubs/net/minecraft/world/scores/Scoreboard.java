// Stand-in for Minecraft's Scoreboard.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> entries = new HashMap<>();

    /**
     * Returns the existing team for a name already taken; Minecraft throws instead.
     */
    public PlayerTeam m_83492_(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }
    public PlayerTeam m_83489_(String name) { return teams.get(name); }
    public PlayerTeam m_83500_(String entry) { return entries.get(entry); }
    public boolean m_6546_(String entry, PlayerTeam team) { return entries.put(entry, team) != team; }
    public void m_6519_(String entry, PlayerTeam team) { entries.remove(entry, team); }
}
