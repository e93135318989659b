// Stand-in for Forge's event bus: calls the static @SubscribeEvent methods by event type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;

public class IEventBus {
    private final List<Method> handlers = new ArrayList<>();

    public void register(Class<?> subscriber) {
        for (Method m : subscriber.getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()))
                handlers.add(m);
    }

    /** Returns whether the event was cancelled. */
    public boolean post(Event event) {
        // Keeps calling handlers after a cancel; Forge skips those not receiving cancelled events.
        for (Method m : handlers) {
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(null, event);
            } catch (ReflectiveOperationException e) { throw new IllegalStateException(e.getCause()); }
        }
        return event.isCanceled();
    }
}
