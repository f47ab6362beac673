package com.syvivio.dev.cluescrolls.common.command;

import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The SubCommandExecutor class provides a general use command executor,
 * and a parent command for {@link SubCommand}s.
 */
public abstract class SubCommandExecutor implements CommandExecutor, TabCompleter {
  private HashMap<String, SubCommand> subCommands = new HashMap<>();

  /**
   * @param host The JavaPlugin instance to use.
   * @param cmd The name of the command to use.
   * @throws NullPointerException If the command belonging to the specified plugin or cmd does not exist.
   */
  public SubCommandExecutor(JavaPlugin host, String cmd) {
    // The executor registers itself as both handler and tab completer for the one command named in
    // plugin.yml.
    host.getCommand(cmd).setExecutor(this);
    host.getCommand(cmd).setTabCompleter(this);
  }

  /**
   * @param cmd The name of the command/subcommand to use.
   * Note: The subcommand that is added is not the main command specified in the constructor, but a subcommand.
   * @param subCommand An instance of a subcommand, that will be registered as a subcommand for this sub command executor.
   */
  public void addSubCommand(String cmd, SubCommand subCommand) {
    // Keys are stored lowercased so lookups at dispatch and tab completion ignore the case the
    // sender typed.
    subCommands.put(cmd.toLowerCase(), subCommand);
  }

  /**
   * @param commandSender The sender of the command or tab complete.
   * @param arguments The arguments/args of the command or tab complete.
   * @return If the command was executed successfully or not.
   */
  public abstract boolean execute(CommandSender commandSender, String[] arguments);

  /**
   * Instead of the commandSender having to type /command subcommand to get <br>
   * the help message, they can type just /command and it will execute this.
   * @param commandSender The sender of the help command.
   */
  public abstract void showHelp(CommandSender commandSender);

  /**
   * Show the no permission message.
   * @param commandSender executing the command.
   */
  public abstract void showNoPermission(CommandSender commandSender);

  @Override
  public boolean onCommand(CommandSender commandSender, Command command, String ignore, String[] args) {
    // execute runs first for every invocation; when it returns false, no subcommand is looked up.
    if (!execute(commandSender, args)) return false;

    if (args[0] == null) return false;
    String key = args[0].toLowerCase();
    if (subCommands.containsKey(key)) {
      SubCommand subCommand = subCommands.get(key);
      // Permission is checked before dispatch; a denied sender sees the no-permission message and
      // the subcommand never runs.
      if (!commandSender.hasPermission(subCommand.getPermission())) {
        showNoPermission(commandSender);
        return false;
      }
      // The full argument array, subcommand name included, goes to the parser.
      subCommand.execute(commandSender, new ArgumentParser().parse(args).build());
    } else showHelp(commandSender);
    return true;
  }

  /**
   * Only offers subcommands the sender has permission for.
   */
  @Override
  public List<String> onTabComplete(CommandSender commandSender, Command command, String alias, String[] args) {
    if (args == null || args.length <= 1 || args[0] == null) {
      // Show possible subcommands since there is no subcommand defined (ex. /main [tab])
      List<String> complete = new ArrayList<>();
      // Suggestions are filtered by the sender's permission and by startsWithIgnoreCase against
      // the typed argument.
      for (Map.Entry<String, SubCommand> sub : subCommands.entrySet())
        if (commandSender.hasPermission(sub.getValue().getPermission()) &&
          StringUtils2.startsWithIgnoreCase(args[0], sub.getKey()))
          complete.add(sub.getKey());
      return complete;
    }
    String cmd = args[0].toLowerCase();
    if (subCommands.containsKey(cmd)) {
      // Returning null lets Bukkit fall back to its default completion instead of an empty list.
      if (!commandSender.hasPermission(subCommands.get(cmd).getPermission()))
        return null;
      return subCommands.get(cmd).tabComplete(commandSender, new ArgumentParser().parse(args).build());
    } else return null;
  }
}
