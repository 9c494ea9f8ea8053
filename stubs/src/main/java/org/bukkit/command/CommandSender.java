// Stand-in for the Bukkit API's command sender: whoever can be sent a message.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
