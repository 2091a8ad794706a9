// Stand-in for the Bukkit 1.12 API, not Bukkit itself: only the members that Flash calls.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    private final String usageMessage;

    protected Command(String name, String usageMessage) {
        this.name = name;
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usageMessage;
    }
}
