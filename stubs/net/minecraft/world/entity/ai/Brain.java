// Stand-in for Minecraft's Brain.
package net.minecraft.world.entity.ai;

import java.util.*;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    public Set<Activity> coreActivities;
    public Activity defaultActivity;

    /**
     * Stores any memory type; Minecraft's Brain keeps only the memory types it was built with.
     */
    public <U> void m_21879_(MemoryModuleType<U> type, U value) { memories.put(type, value); }
    public void m_21936_(MemoryModuleType<?> type) { memories.remove(type); }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }

    public void m_21930_(Set<Activity> activities) { coreActivities = activities; }
    public void m_21889_(Activity activity) { defaultActivity = activity; }
}
