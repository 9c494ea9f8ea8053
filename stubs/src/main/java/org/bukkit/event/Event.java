// Stand-in for the Bukkit API's event: the plug-in's syntax only passes it on.
package org.bukkit.event;

public abstract class Event {
}
