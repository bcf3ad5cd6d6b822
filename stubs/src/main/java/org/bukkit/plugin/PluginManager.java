// Stand-in for Bukkit's PluginManager: hands each event to the @EventHandler methods that take its type
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for(Listener l : listeners) {
			for(Method m : l.getClass().getMethods()) {
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
						&& m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(l, event);
					} catch(ReflectiveOperationException e) {
						// Bukkit logs a failing handler and goes on to the rest; here the
						// exception ends the call.
						throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to "
								+ l.getClass().getName(), e instanceof InvocationTargetException ? e.getCause() : e);
					}
				}
			}
		}
	}
}
