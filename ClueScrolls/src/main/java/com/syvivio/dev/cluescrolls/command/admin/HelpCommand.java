/*
 * Shows help text that matches the sender's permissions. execute delegates to the static showHelp,
 * which takes the messenger as a parameter so it can be called without an instance of this
 * command.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;

public class HelpCommand implements SubCommand {

    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args) {
        showHelp(sender, this.messenger);
    }

    public static void showHelp(CommandSender sender, MessageSender messenger){
        // ADMIN is checked first, so administrators see both the user and the admin help even
        // without the USE permission.
        if (sender.hasPermission(CommandName.ADMIN.toString())){
            messenger.sendObjectToSender(sender, Messages.HELP_USER);
            messenger.sendObjectToSender(sender, Messages.HELP_ADMIN);
        } else if (sender.hasPermission(CommandName.USE.toString())){
            messenger.sendObjectToSender(sender, Messages.HELP_USER);
        } else {
            messenger.sendObjectToSender(sender, Messages.NO_PERMISSION);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args) {
        // Help takes no arguments, so nothing is suggested.
        return null;
    }

    @Override
    public String getPermission() {
        return CommandName.USE.toString();
    }

}
