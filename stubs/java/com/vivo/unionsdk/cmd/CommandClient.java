// Stand-in for the vivo union SDK: not the vendor's code, written from the app's calls only.
package com.vivo.unionsdk.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends commands to the union SDK's service. There is no service behind the stand-in, so commands
 * are only recorded, in order.
 */
public class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();

    private final List<Command> sentCommands = new ArrayList<>();

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public synchronized void sendCommandToServer(String pkg, Command command) {
        command.setPackageName(pkg);
        sentCommands.add(command);
    }

    /** The commands sent so far, oldest first. */
    public synchronized List<Command> getSentCommands() {
        return new ArrayList<>(sentCommands);
    }

    public synchronized void clearSentCommands() {
        sentCommands.clear();
    }
}
