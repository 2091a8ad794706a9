// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit.command;

public abstract class Command {
    private final String usageMessage;

    protected Command(String name, String usageMessage) {
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
    }

    public String getUsage() {
        return usageMessage;
    }
}
