// Stand-in for the Otto event bus (not served by a registry): only the members this project calls, written for this project.
package com.squareup.otto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Synchronous event bus: post() calls, on the calling thread, every public @Subscribe method of the
 * registered objects whose single parameter accepts the event.
 */
public class Bus {
	private static final Map<Class<?>, List<Method>> handlerCache = new ConcurrentHashMap<>();

	private final List<Object> subscribers = new ArrayList<>();

	public Bus() {
	}

	/** Registering an object that is already registered does nothing. */
	public void register(Object object) {
		if (object == null) {
			throw new NullPointerException("object to register must not be null");
		}
		synchronized (subscribers) {
			if (!isRegistered(object)) {
				subscribers.add(object);
			}
		}
	}

	/** Unregistering an object that is not registered is ignored. */
	public void unregister(Object object) {
		synchronized (subscribers) {
			for (int i = 0; i < subscribers.size(); i++) {
				if (subscribers.get(i) == object) {
					subscribers.remove(i);
					return;
				}
			}
		}
	}

	public void post(Object event) {
		if (event == null) {
			throw new NullPointerException("event to post must not be null");
		}
		List<Object> snapshot;
		synchronized (subscribers) {
			snapshot = new ArrayList<>(subscribers);
		}
		for (Object subscriber : snapshot) {
			for (Method m : handlers(subscriber.getClass())) {
				if (!m.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
					continue;
				}
				synchronized (subscribers) {
					// A handler earlier in this post may have unregistered it.
					if (!isRegistered(subscriber)) {
						break;
					}
				}
				try {
					m.invoke(subscriber, event);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					if (cause instanceof Error) {
						throw (Error) cause;
					}
					throw new RuntimeException("Could not dispatch event " + event.getClass().getName()
							+ " to " + m, cause);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private boolean isRegistered(Object object) {
		for (Object o : subscribers) {
			if (o == object) {
				return true;
			}
		}
		return false;
	}

	/** Public @Subscribe methods with one parameter, from the class and its superclasses; overrides once. */
	private static List<Method> handlers(Class<?> type) {
		return handlerCache.computeIfAbsent(type, t -> {
			List<Method> found = new ArrayList<>();
			Set<String> seen = new HashSet<>();
			for (Class<?> c = t; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Method m : c.getDeclaredMethods()) {
					if (m.getAnnotation(Subscribe.class) == null || !Modifier.isPublic(m.getModifiers())
							|| m.getParameterTypes().length != 1 || m.isBridge()) {
						continue;
					}
					if (seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) {
						m.setAccessible(true);
						found.add(m);
					}
				}
			}
			return found;
		});
	}
}
