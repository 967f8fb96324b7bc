/*
 * A Bukkit listener that declares no handlers, so it handles no event.
 */
package com.caltafen.townywars.events;

import org.bukkit.event.Listener;

public class NationRemove implements Listener {
}
