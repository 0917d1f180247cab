// Stand-in for Forge (the host), not part of the mod: only what the mod calls.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Method> listeners = new ArrayList<>();

    /** Takes the class's static @SubscribeEvent methods, each of one event parameter. */
    public void register(Class<?> target) {
        for (Method method : target.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                listeners.add(method);
            }
        }
    }

    /** Calls the listeners whose parameter type the event is, until one cancels it; true when canceled. */
    public boolean post(Event event) {
        for (Method listener : listeners) {
            if (event.isCanceled()) break;
            if (!listener.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
        return event.isCanceled();
    }
}
