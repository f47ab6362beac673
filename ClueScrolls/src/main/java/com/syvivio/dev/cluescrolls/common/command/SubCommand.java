package com.syvivio.dev.cluescrolls.common.command;

import java.util.List;

import org.bukkit.command.CommandSender;

/** A subcommand of a {@link SubCommandExecutor}; args.get(0) is the subcommand's own name. */
public interface SubCommand {
  void execute(CommandSender sender, List<String> args);

  List<String> tabComplete(CommandSender sender, List<String> args);

  /** The permission a sender needs to run or tab complete this subcommand. */
  String getPermission();
}
