/*
 * Delivers configured message lines to players, command senders and the console, interpreting
 * inline tags in each line. sendTagged is the dispatcher: player-facing variants funnel each line
 * through it after any placeholders are applied, while console paths only translate colours.
 * Firework and boss-bar lines are parsed as XML with the shared documentBuilder. Delayed work is
 * scheduled asynchronously and then completed on the main thread. Fireworks spawned here carry
 * metadata, so the listener registered in the constructor cancels their damage.
 */
package com.syvivio.dev.cluescrolls.common.text;

import com.syvivio.dev.cluescrolls.common.exception.ConfigParseException;
import com.syvivio.dev.cluescrolls.common.exception.ErrorCategory;
import com.syvivio.dev.cluescrolls.common.exception.UnsupportedFeature;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.common.util.ActionBars;
import com.syvivio.dev.cluescrolls.common.util.ColorParser;
import com.syvivio.dev.cluescrolls.common.util.JsonMessages;
import com.syvivio.dev.cluescrolls.common.util.SoundPlayer;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.common.util.TimeParser;
import com.syvivio.dev.cluescrolls.common.util.TitleSender;
import com.syvivio.dev.cluescrolls.common.util.XmlUtil;

import java.io.StringReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringUtils;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MessageSender implements Listener {
    private final Plugin plugin;
    /**
     * Stays null if the factory cannot build a parser; parse calls then throw and end in the
     * firework or bossbar catch blocks, so nothing is shown.
     */
    private DocumentBuilder documentBuilder;
    /**
     * Matches the shortest "<delay=...>" segment, and group() returns the whole tag, for example
     * "<delay=40>", which scheduleDelay strips from the line.
     */
    private final Pattern delayPattern = Pattern.compile(Pattern.quote("<delay=") + "(.*?)" + Pattern.quote(">"));

    public MessageSender(Plugin plugin){
        this.plugin = plugin;

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // tags are plain config text, so DOCTYPE declarations and external entities are refused
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            this.documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // Registering here is what makes onFireworkDamage active; unregister undoes it.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public void unregister(){
        HandlerList.unregisterAll(this);
    }

    public void sendMessageObject(Player p, MessageBlock msgObj){
        sendAllTagged(p, msgObj.getLines());
    }

    /**
     * Performs exactly one action per line: the first matching tag wins, checked in the order
     * delay, command, console, sound, firework, title, subtitle, actionbar, bossbar,
     * closeinventory, center, and any other line is sent as chat. Most checks use contains, so a
     * tag may appear anywhere in the line, but delay and bossbar must start it. A null or offline
     * player gets nothing, and the line's commands are not run either.
     */
    public void sendTagged(Player p, String msg){
        if(p == null || !p.isOnline()){
            return;
        }

        String commandTag = "<command>";
        String logTag = "<console>";
        String soundTag = "<sound>";
        String titleTag = "<title>";
        String subtitleTag = "<subtitle>";
        String centerTag = "<center>";
        String actionBarTag = "<actionbar>";
        String closeTag = "<closeinventory>";
        String prefix = "{prefix}";
        String msg2 = "";

        // Delay goes first so the rest of the line, tags included, is handled only when the timer
        // fires: "<delay=20><sound>X" hands "<sound>X" to sendTagged after 20 ticks.
        if(msg.startsWith("<delay=")){
            scheduleDelay(p, msg);
            return;
        }

        // The line minus the tag runs with console permissions, for example "<command>say hi"
        // dispatches "say hi".
        if(msg.contains(commandTag)){
            String command = StringUtils.remove(msg, commandTag);
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
            return;
        }else if(msg.contains(logTag)){
            logToConsole(StringUtils.remove(msg, logTag));
            return;
        }else if(msg.contains(soundTag)){
            playSound(p, StringUtils.remove(msg, soundTag));
            return;
        }else if(msg.contains("<firework")){
            spawnFirework(p, msg);
            return;
        }else if(msg.contains(titleTag)){
            String newMsg = StringUtils.remove(msg, titleTag);
            // With both tags, the text is split at "<subtitle>": "<title>Hi<subtitle>There" shows
            // the title "Hi" with the subtitle "There".
            if(newMsg.contains(subtitleTag)){
                sendTitleAndSubtitle(p, newMsg, subtitleTag);
                StringUtils.remove(newMsg, subtitleTag);
            }else{
                sendTitle(p, newMsg);
            }
            return;
        }else if(msg.contains(subtitleTag)){
            sendSubtitle(p, StringUtils.remove(msg, subtitleTag));
            return;
        }else if(msg.contains(actionBarTag)){
            sendActionBar(p, StringUtils.remove(msg, actionBarTag));
            return;
        }else if(msg.startsWith("<bossbar")){
            showBossBar(p, msg);
            return;
        }else if(msg.contains(closeTag)){
            StringUtils.remove(msg, closeTag);
            p.closeInventory();
            return;
        }else if (msg.contains(centerTag)) {
            msg2 = StringUtils.remove(msg, centerTag);
            if (msg2.contains("<json>")) {
                sendCentered(p, centerTag + msg2);
            }else{
                sendCentered(p, StringUtils2.centerText(msg2));
            }
        } else {
            // Untagged text goes out as colour-translated chat, split on %newline%; no centring is
            // applied on this path.
            sendCentered(p, msg);
        }



    }

    /**
     * Example: "<delay=40>Hello" matches "<delay=40>", yields 40 and sends "Hello" 40 ticks later;
     * if no complete tag is found, nothing is sent at all.
     */
    private void scheduleDelay(Player p, String msg){
        String delayString = "";

        try{
            Matcher matcher = delayPattern.matcher(msg);
            if(matcher.find()){
                delayString = matcher.group();
                // Non-digits are dropped rather than parsed, so "<delay=2.5>" reads as 25, and a
                // tag with no digits throws, is caught, and schedules nothing.
                int delay = Integer.parseInt(delayString.replaceAll("[^\\d]", ""));
                String finalMsg = StringUtils.remove(msg, delayString);
                Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, () -> sendDelayed(p, finalMsg), delay);
            }
        }catch (Exception e){
            new ConfigParseException("delay", msg, e);
        }
    }

    /**
     * Spawns a firework at the player for a root element named firework, applying its power and
     * each child effect element, then detonates it at once or later.
     */
    private void spawnFirework(Player p, String msg){
        try{
            // The document's children include the single root element, so the line must be
            // well-formed XML with nothing but the firework element, such as <firework
            // power="1"><effect color="RED"/></firework>.
            NodeList nodeList = documentBuilder.parse(new InputSource(new StringReader(msg))).getChildNodes();

            for(int i=0;i<nodeList.getLength();i++){
                Node n1 = nodeList.item(i);
                if(!n1.getNodeName().equals("firework")){
                    continue;
                }

                //spawn firework on player
                Location pLocation = p.getLocation().add(0, 0,0);
                Firework firework = (Firework) pLocation.getWorld().spawnEntity(pLocation, EntityType.FIREWORK);
                FireworkMeta fireworkMeta = firework.getFireworkMeta();

                //set flight power
                int power = 127;
                try{
                    // A missing power attribute gives "127", and a non-numeric one leaves the 127
                    // default in place.
                    power = Integer.parseInt(XmlUtil.getAttribute(n1, "power", "127"));
                }catch (Exception e ){
                    new ConfigParseException("firework", "power", ErrorCategory.INVALID_VALUE, msg, e);
                }
                fireworkMeta.setPower(power);

                //add all fireworks effects
                NodeList effectList = n1.getChildNodes();
                for(int j=0;j<effectList.getLength();j++){
                    // Each effect has its own try, so a bad effect is skipped while the remaining
                    // effects and the firework still apply.
                    try{
                        Node n2 = effectList.item(j);
                        if(!n2.getNodeName().equals("effect")){
                            continue;
                        }

                        FireworkEffect.Builder effectBuilder = FireworkEffect.builder();
                        effectBuilder.withColor(ColorParser.parseColors(XmlUtil.getAttribute(n2, "color", "WHITE")));
                        effectBuilder.withFade(ColorParser.parseColors(XmlUtil.getAttribute(n2, "fade", "WHITE")));
                        // The type is upper-cased before valueOf, so "ball_large" maps to
                        // BALL_LARGE; an unknown name throws and only this effect is lost.
                        effectBuilder.with(FireworkEffect.Type.valueOf(XmlUtil.getAttribute(n2, "type", FireworkEffect.Type.BALL.name()).toUpperCase()));
                        // parseBoolean is true only for "true" in any letter case, and the
                        // defaults turn flicker and trail on.
                        effectBuilder.flicker(Boolean.parseBoolean(XmlUtil.getAttribute(n2, "flicker", "true")));
                        effectBuilder.trail(Boolean.parseBoolean(XmlUtil.getAttribute(n2, "trail", "true")));

                        FireworkEffect effect = effectBuilder.build();
                        fireworkMeta.addEffect(effect);
                    }catch (Exception e){
                        new ConfigParseException("firework -> effect", msg, e);
                    }
                }

                // The meta is set back before any detonation so the explosion uses the power and
                // effects read above.
                firework.setFireworkMeta(fireworkMeta);

                //add metadata so it won't deal damage
                firework.setMetadata(plugin.getName() + ".no-firework-damage", new FixedMetadataValue(plugin, true));
                // set firework detonate timer
                String detTimeStr = XmlUtil.getAttribute(n1, "detonate", "0");
                // A missing detonate attribute or the value "0" detonates immediately; any other
                // value waits the ticks TimeParser returns.
                if(!detTimeStr.equals("0")){
                    int detTimer = TimeParser.parseTicks(detTimeStr);
                    Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, () -> detonateLater(firework), detTimer);
                }else{
                    firework.detonate();
                }
            }
        }catch (Exception e){
            new ConfigParseException("firework", msg, e);
        }
    }

    /**
     * Shows one boss bar per bossbar root element to this player alone and schedules the player's
     * removal after the parsed length.
     */
    private void showBossBar(Player p, String msg){
        // Servers below version 9 as reported by ServerVersion get nothing shown.
        if(!ServerVersion.isAtLeast(9)){
            new UnsupportedFeature("bossbar", "1.9");
            return;
        }

        try{
            NodeList nodeList = documentBuilder.parse(new InputSource(new StringReader(msg))).getChildNodes();
            for(int i=0;i<nodeList.getLength();i++){
                Node n1 = nodeList.item(i);
                if(!n1.getNodeName().equals("bossbar")){
                    continue;
                }

                //get bossbar color
                BarColor barColor;
                try{
                    // Any failure resolving the color, whether the attribute is absent or not a
                    // BarColor name, skips this element; style below follows the same rule.
                    barColor = BarColor.valueOf(XmlUtil.getAttribute(n1, "color", null).toUpperCase());
                }catch (Exception e){
                    new ConfigParseException("bossbar", "color", ErrorCategory.INVALID_VALUE, msg, e);
                    continue;
                }

                //get bossbar style
                BarStyle barStyle;
                try{
                    barStyle = BarStyle.valueOf(XmlUtil.getAttribute(n1, "style", null).toUpperCase());
                }catch (Exception e){
                    new ConfigParseException("bossbar", "style", ErrorCategory.INVALID_VALUE, msg, e);
                    continue;
                }

                // The element's text, colour-translated, becomes the bar title.
                BossBar bossBar = Bukkit.createBossBar(StringUtils2.translateColors(n1.getTextContent()), barColor, barStyle);
                bossBar.addPlayer(p);

                //calculate bossbar length
                int barDuration = TimeParser.parseTicks(XmlUtil.getAttribute(n1, "length", "0"));
                Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, () -> removePlayerLater(bossBar, p), barDuration);
            }
        }catch (Exception e){
            new ConfigParseException("bossbar", msg, e);
        }
    }

    private void playSound(Player p, String string){
        try{
            // Upper-cased first, so sound names may be written in any case.
            SoundPlayer.play(p, string.toUpperCase());
        }catch (Exception e){
            new ConfigParseException("sound", string, e);
        }
    }

    private void sendActionBar(Player p, String string){
        try{
            ActionBars.sendActionBar(p, string);
        }catch (Exception e){
            new ConfigParseException("actionbar", string, e);
        }
    }

    private void sendTitle(Player p, String string){
        try{
            //only the part before the first %newline% is shown
            String[] titleArray = string.split("%newline%");
            String title = titleArray[0];
            // Every title uses the same fixed timing arguments 0, 60 and 20, as do the subtitle
            // methods.
            TitleSender.sendTitle(p, 0, 60, 20, title);
        }catch (Exception e){
            new ConfigParseException("title", string, e);
        }
    }

    private void sendSubtitle(Player p, String string){
        try{
            //only the part before the first %newline% is shown
            String[] titleArray = string.split("%newline%");
            String subtitle = titleArray[0];
            TitleSender.sendSubtitle(p, 0, 60, 20, subtitle);
        }catch (Exception e){
            new ConfigParseException("subtitle", string, e);
        }
    }

    /**
     * regex is applied by split as a regular expression; "<subtitle>" has no special characters,
     * so it splits literally.
     */
    private void sendTitleAndSubtitle(Player p, String string, String regex){
        try{
            String newTitle = string.split(regex)[0];
            // When nothing follows the subtitle tag, split drops the trailing empty part, index 1
            // throws, and nothing is sent.
            String newSub = string.split(regex)[1];

            // Each part is cut at its first %newline%, the same as sendTitle and sendSubtitle.
            newTitle = newTitle.split("%newline%")[0];
            newSub = newSub.split("%newline%")[0];
            TitleSender.sendTitleAndSubtitle(p, 0, 60, 20, newTitle, newSub);
        }catch (Exception e){
            new ConfigParseException("title", string, e);
        }
    }


    /**
     * Static, so it is usable without an instance. JSON lines go whole to JsonMessages; otherwise
     * each %newline% segment becomes a separate chat message.
     */
    public static void sendCentered(Player recipent, String message) {
        if (message.contains("<json>")) {
            JsonMessages.sendJson(recipent, StringUtils2.translateColors(message));
            return;
        }


        String previousColors = "";
        for (String string : message.split("%newline%")) {
            string = StringUtils2.translateColors(previousColors + string);
            recipent.sendMessage(string);
            // The last colour codes of this segment are put in front of the next one, so a colour
            // set in one segment carries into the next.
            previousColors = StringUtils2.getLastColors(string);
        }
    }


    /**
     * A null or empty list sends nothing. Lines go out in order, and a delay line postpones only
     * itself, not the lines after it.
     */
    public void sendAllTagged(Player p, List<String> msgList){
        if(msgList == null || msgList.isEmpty()){
            return;
        }
        for(String s : msgList){
            sendTagged(p, s);
        }
    }

    /**
     * A null MessagePlaceholders is replaced by a fresh one so apply still runs; a null msg sends
     * nothing. Placeholders are applied before tag parsing, so substituted values can add tags.
     */
    public void sendWithOptions(Player p, String msg, MessagePlaceholders MessagePlaceholders){
        if(MessagePlaceholders == null){
            MessagePlaceholders = new MessagePlaceholders();
        }
        if(msg == null){
            return;
        }
        sendTagged(p, MessagePlaceholders.apply(msg));
    }

    public void sendAllWithOptions(Player p, List<String> msgList, MessagePlaceholders MessagePlaceholders){
        if(MessagePlaceholders == null){
            MessagePlaceholders = new MessagePlaceholders();
        }
        if(msgList == null || msgList.isEmpty()){
            return;
        }
        // Each line is substituted and dispatched on its own, so one line's tags never affect
        // another line.
        for(String s : msgList){
            sendTagged(p, MessagePlaceholders.apply(s));
        }
    }

    public void sendObjectWithOptions(Player p, MessageBlock msgObj, MessagePlaceholders MessagePlaceholders){
        sendAllWithOptions(p, msgObj.getLines(), MessagePlaceholders);
    }

    /**
     * Players get full tag handling through sendToSender, while other senders get only colour
     * translation, with any tags left in the text.
     */
    public void sendObjectToSender(CommandSender s, MessageBlock msgObj){
        if(msgObj == null){
            return;
        }
        for(String toSend : msgObj.getLines()){
            sendToSender(s, toSend);
        }
    }

    public void sendToSender(CommandSender s, String msg){
        if(msg == null){
            return;
        }
        if(s instanceof Player){
            sendTagged((Player) s, msg);
        }else{
            s.sendMessage(StringUtils2.translateColors(msg));
        }
    }

    public void sendAllToSender(CommandSender s, List<String> toSend){
        if(toSend == null || toSend.isEmpty()){
            return;
        }
        for(String str : toSend){
            sendToSender(s, str);
        }
    }

    public void sendObjectToSenderWithOptions(CommandSender s, MessageBlock msgObj, MessagePlaceholders MessagePlaceholders){
        if(MessagePlaceholders == null){
            MessagePlaceholders = new MessagePlaceholders();
        }
        if(msgObj == null){
            return;
        }
        // Substitution runs over the whole block first; sendAllToSender then sends nothing if the
        // result is empty.
        sendAllToSender(s, MessagePlaceholders.applyAll(msgObj.getLines()));
    }

    /**
     * Console output never interprets tags; lines are only colour-translated before sending.
     */
    public void broadcastObjectToConsole(MessageBlock msgObj){
        for(String s : msgObj.getLines()){
            Bukkit.getConsoleSender().sendMessage(StringUtils2.translateColors(s));
        }
    }

    public void logToConsole(String string){
        Bukkit.getConsoleSender().sendMessage(StringUtils2.translateColors(string));
    }

    public void logToConsoleWithOptions(String msg, MessagePlaceholders MessagePlaceholders){
        if(MessagePlaceholders == null){
            MessagePlaceholders = new MessagePlaceholders();
        }
        // The placeholder handling matches sendWithOptions, but the result goes to the console as
        // text and is not parsed for tags.
        logToConsole(MessagePlaceholders.apply(msg));
    }

    public void logAllToConsole(List<String> string){
        for(String s : string){
            Bukkit.getConsoleSender().sendMessage(StringUtils2.translateColors(s));
        }
    }

    public void logAllToConsoleWithOptions(List<String> msgList, MessagePlaceholders MessagePlaceholders){
        if(MessagePlaceholders == null){
            MessagePlaceholders = new MessagePlaceholders();
        }
        for(String s : msgList){
            logToConsole(MessagePlaceholders.apply(s));
        }
    }

    /**
     * Cancels damage only from fireworks that carry this plugin's no-firework-damage metadata,
     * which only spawnFirework sets; the key includes the plugin name, so fireworks without it are
     * unaffected.
     */
    @EventHandler
    public void onFireworkDamage(EntityDamageByEntityEvent e){
        if (e.getDamager() instanceof Firework){
            if(e.getDamager().hasMetadata(plugin.getName() + ".no-firework-damage")){
                e.setCancelled(true);
            }
        }
    }


    /*
        Callbacks for delayed async tasks; each hops back onto the main server thread
     */
    private void removePlayerLater(BossBar bar, Player player){
        // The bar was created for this one player, so removing that player hides it completely.
        Bukkit.getScheduler().runTask(plugin, () -> removePlayerFromBar(bar, player));
    }
    private static void removePlayerFromBar(BossBar bar, Player player){
        bar.removePlayer(player);
    }


    private void detonateLater(Firework firework){
        // The firework may already be gone by the time this runs.
        Bukkit.getScheduler().runTask(plugin, () -> detonateFirework(firework));
    }
    private static void detonateFirework(Firework firework){
        firework.detonate();
    }


    private void sendDelayed(Player player, String message){
        // Going back through sendTagged means the delayed text can hold any tag, including another
        // delay tag at its start, which chains a further wait.
        Bukkit.getScheduler().runTask(plugin, () -> sendDelayedNow(player, message));
    }
    private void sendDelayedNow(Player player, String message){
        sendTagged(player, message);
    }
}
