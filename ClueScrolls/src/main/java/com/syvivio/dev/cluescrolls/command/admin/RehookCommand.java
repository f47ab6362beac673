/*
 * Admin subcommand that passes the sender straight to ClueScrolls.rehook, so the rehook can report
 * back to it; it offers no tab completion and uses the REHOOK command name as its permission.
 */
package com.syvivio.dev.cluescrolls.command.admin;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.command.SubCommand;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.registry.CommandName;

import java.util.List;

import org.bukkit.command.CommandSender;

public class RehookCommand implements SubCommand
{
    private final MessageSender messenger = ClueScrolls.get().getMessageSender();

    @Override
    public void execute(CommandSender sender, List<String> args)
    {
        // args is never read, so extra words after the subcommand are accepted.
        ClueScrolls.get().rehook(sender);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, List<String> args)
    {
        return null;
    }

    @Override
    public String getPermission()
    {
        return CommandName.REHOOK.toString();
    }
}
