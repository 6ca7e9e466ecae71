// Stand-in for NeoForge's event bus (the real one ships with the game). Listeners run in the
// order they were added; a cancelled event reaches no later listener.
package net.neoforged.bus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    void register(Object target);

    <T extends Event> T post(T event);

    static IEventBus create() {
        return new IEventBus() {
            private final List<Class<?>> types = new ArrayList<>();
            private final List<Consumer<Event>> listeners = new ArrayList<>();

            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                if (type == TypeResolver.Unknown.class) {
                    throw new IllegalArgumentException("Cannot work out the event type of " + listener);
                }
                add(type, (Consumer<Event>) listener);
            }

            public void register(Object target) {
                // A Class registers its static listeners, an instance its instance listeners.
                boolean statics = target instanceof Class<?>;
                Class<?> owner = statics ? (Class<?>) target : target.getClass();
                for (Method method : owner.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)
                            && Modifier.isStatic(method.getModifiers()) == statics
                            && method.getParameterCount() == 1) {
                        Object receiver = statics ? null : target;
                        add(method.getParameterTypes()[0], event -> {
                            try {
                                method.invoke(receiver, event);
                            } catch (ReflectiveOperationException e) {
                                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                            }
                        });
                    }
                }
            }

            private void add(Class<?> type, Consumer<Event> listener) {
                types.add(type);
                listeners.add(listener);
            }

            public <T extends Event> T post(T event) {
                for (int i = 0; i < listeners.size(); i++) {
                    // With no priorities, a cancelled event reaches no later listener here, while
                    // NeoForge orders listeners by EventPriority and still delivers cancelled
                    // events to listeners that ask to receive them.
                    if (event.canceled) break;
                    if (types.get(i).isInstance(event)) listeners.get(i).accept(event);
                }
                return event;
            }
        };
    }
}
