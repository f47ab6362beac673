/*
 * Handles /ride as a chain of checks: exactly one argument, a player sender, and either ride
 * permission, with each failure answered by its configured message. The argument then selects
 * toggle (flip the sender in Main.enabled), reload (admin only; re-reads the config into Main's
 * static fields) or throw/eject (dismount the sender's player passenger). Any other argument is
 * treated as a target player name to mount. The method returns true on every path, so Bukkit never
 * prints the command's usage text.
 */
package com.syvivio.dev.RidePlayers;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class RideCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// For any other label nothing happens, yet true is still returned.
		if (label.equalsIgnoreCase("ride")) {
			if (args.length == 1) {
				if (sender instanceof Player) {
					if (sender.hasPermission(Main.canUse)
							|| sender.hasPermission(Main.canUseAdmin)) {
						if (args[0].equalsIgnoreCase("toggle")) {
							// A name is added only when it is absent, so it appears at most once
							// and a single remove fully disables riding.
							if(Main.enabled.contains(sender.getName())){
								Main.enabled.remove(sender.getName());
								if(!Main.ridingdisabled.equals("")) sender.sendMessage(Main.ridingdisabled);
							} else {
								Main.enabled.add(sender.getName());
								if(!Main.ridingenabled.equals("")) sender.sendMessage(Main.ridingenabled);
							}
						} else if (args[0].equalsIgnoreCase("reload")) {
							// A sender without the admin permission who types reload gets no reply
							// at all.
							if(sender.hasPermission(Main.canUseAdmin)){
								// reloadConfig re-reads the file from disk. The assignments below
								// mirror onEnable in Main and must be kept in step with it.
								Main.getInstance().reloadConfig();
								Main.range = Main.getInstance().getConfig().getInt("range");
								Main.canUse = new Permission(Main.getInstance().getConfig().getString("permission"));
								Main.canUseAdmin = new Permission(Main.getInstance().getConfig().getString("adminpermission"));
								Main.nopermissionmessage = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("nopermissionmessage"));
								Main.helpmessage = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("helpmessage"));
								Main.consolemessage = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("consoleerrormessage"));
								Main.playernotonline = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("playernotonlinemessage"));
								Main.playernotinrange = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("playernotinrangemessage"));
								Main.alreadyridden = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("alreadyriddenmessage"));
								Main.nowriding = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("nowridingmessage"));
								Main.nowridden = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("nowriddenmessage"));
								Main.ridingnotenabled = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("ridingnotenabledmessage"));
								Main.ridingenabled = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("ridingenabledmessage"));
								Main.ridingdisabled = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("ridingdisabledmessage"));
								Main.noPassenger = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("nopassenger"));
								Main.wrongEntity = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("wrongentity"));
								Main.throwOff = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("throwoff"));
								Main.thrownOff = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("thrownoff"));
								sender.sendMessage(ChatColor.GREEN + "Reload complete!");
							}
							
						} else if(args[0].equalsIgnoreCase("throw") || args[0].equalsIgnoreCase("eject")){
							// The cast relies on the instanceof Player check above.
							Player p = (Player) sender;
							Entity pass = p.getPassenger();
							if(pass == null){
								if(!Main.noPassenger.equals("")) p.sendMessage(Main.noPassenger);
								return true;
							}
							// Only player passengers are ejected. A non-player passenger stays
							// mounted and the sender gets the wrongEntity message.
							if(pass.getType() == EntityType.PLAYER){
								Player passenger = (Player) pass;
								// leaveVehicle is called on the passenger, which detaches it from
								// the sender.
								passenger.leaveVehicle();
								if(!Main.throwOff.equals("")) p.sendMessage(Main.throwOff.replaceAll("%p", passenger.getName()));
								if(!Main.thrownOff.equals("")) passenger.sendMessage(Main.thrownOff.replaceAll("%p", p.getName()));
								return true;
							}
							if(!Main.wrongEntity.equals("")) p.sendMessage(Main.wrongEntity);
						} else {
							// The target is looked up among online players by name. The enabled
							// check uses the resolved player's getName(), not the typed argument.
							if (Bukkit.getPlayer(args[0]) != null) {
								if(Main.enabled.contains(Bukkit.getPlayer(args[0]).getName())){
									Player p1 = (Player) sender;
									Player p2 = Bukkit.getPlayer(args[0]);
									// The worlds are compared first because Location.distance
									// throws for locations in different worlds. The range is
									// inclusive: with range 5, a target 3 blocks east and 4 blocks
									// north at the same height (distance 5.0) is accepted.
									if (p1.getWorld().equals(p2.getWorld()) && p1.getLocation().distance(p2.getLocation()) <= Main.range) {
										// A player can carry only one passenger, so if anyone
										// already rides p2 the request fails rather than replacing
										// them.
										if (p2.getPassenger() == null) {
											p2.setPassenger(p1);
											if(!Main.nowriding.equals("")) sender.sendMessage(Main.nowriding.replaceAll("%p", p2.getName()));
											if(!Main.nowridden.equals("")) p2.sendMessage(Main.nowridden.replaceAll("%p", p1.getName()));
										} else {
											if(!Main.alreadyridden.equals("")) sender.sendMessage(Main.alreadyridden);
										}
									} else {
										if(!Main.playernotinrange.equals("")) sender.sendMessage(Main.playernotinrange.replaceAll("%p", p2.getName()));
									}
								} else {
									if(!Main.ridingnotenabled.equals("")) sender.sendMessage(Main.ridingnotenabled.replaceAll("%p", Bukkit.getPlayer(args[0]).getName()));
								}
							} else {
								// replace works literally, so the raw argument is inserted exactly
								// as typed.
								if(!Main.playernotonline.equals("")) sender.sendMessage(Main.playernotonline.replace("%p", args[0]));
							}
						} 
					} else {
						if(!Main.nopermissionmessage.equals("")) sender.sendMessage(Main.nopermissionmessage);
					}
				} else {
					if(!Main.consolemessage.equals("")) sender.sendMessage(Main.consolemessage);
				}
			} else {
				if(!Main.helpmessage.equals("")) sender.sendMessage(Main.helpmessage);
			}
		}
		return true;
		}
	

}
