// Stand-in for RongCloud IM's io.rong.eventbus.EventBus (a service not rebuilt here): a small bus,
// separate from greenrobot's, that calls a subscriber's public onEvent(X) methods on the posting thread.
package io.rong.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : handlers(subscriber.getClass(), event.getClass())) {
                try {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    // The library's bus logs a subscriber's exception and goes on; here it ends
                    // the post.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    private static List<Method> handlers(Class<?> subscriberType, Class<?> eventType) {
        List<Method> result = new ArrayList<>();
        for (Method method : subscriberType.getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // Only onEvent methods count here; the library's bus also calls onEventMainThread,
            // onEventBackgroundThread and onEventAsync, each on its own thread.
            if (method.getName().equals("onEvent") && params.length == 1 && box(params[0]).isAssignableFrom(eventType)) {
                result.add(method);
            }
        }
        return result;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
