/*
 * Sends a chat message to a sender after translating ampersand colour codes into Bukkit colours.
 */
package me.tud.skriptbossbar.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class MessageHandler {

    public static void send(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

}
