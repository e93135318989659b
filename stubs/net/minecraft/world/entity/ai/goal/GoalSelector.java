// Stand-in for Minecraft's GoalSelector: runs its goals by priority (no flags).
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
    public final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
        availableGoals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(w -> filter.test(w.goal()));
        running.removeIf(filter);
    }

    public void m_25373_() {
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            Goal goal = w.goal();
            if (running.contains(goal) && !goal.m_8045_()) {
                running.remove(goal);
                goal.m_8041_();
            } else if (!running.contains(goal) && goal.m_8036_()) {
                running.add(goal);
                goal.m_8056_();
            }
        }
        for (WrappedGoal w : List.copyOf(availableGoals))
            if (running.contains(w.goal())) w.goal().m_8037_();
    }
}
