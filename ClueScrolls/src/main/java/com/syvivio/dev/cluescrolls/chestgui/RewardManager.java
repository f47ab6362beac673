package com.syvivio.dev.cluescrolls.chestgui;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.backup.BackupTask;
import com.syvivio.dev.cluescrolls.common.backup.Loadable;
import com.syvivio.dev.cluescrolls.common.backup.Savable;
import com.syvivio.dev.cluescrolls.common.backup.Upgradable;
import com.syvivio.dev.cluescrolls.common.config.ConfigFile;
import com.syvivio.dev.cluescrolls.common.config.ConfigFileStore;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.reward.type.BaseReward;
import com.syvivio.dev.cluescrolls.reward.type.ItemReward;
import com.syvivio.dev.cluescrolls.reward.type.TextReward;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.inventory.ItemStack;

public class RewardManager extends BackupTask implements Loadable, Savable, Upgradable
{
    private final ClueScrolls plugin;
    public Map<String, BaseReward> globalRewards = new HashMap<>();

    // tiers, then rewards
    public final Map<String, Map<String, BaseReward>> tierRewards = new HashMap<>();

    private final ConfigFileStore configStore;
    private ConfigFile config;

    public RewardManager(ClueScrolls p)
    {
        this.plugin = p;
        this.configStore = new ConfigFileStore(plugin);
    }

    @Override public void loadConfig()
    {
        configStore.copyDefault("rewards.yml","rewards.yml");
        config = configStore.getConfig("rewards.yml");

        execute();
    }

    /** Reloads the manager using the rewards in the corresponding file
     * @param verbose Should the manager print to console*/
    @Override public void reload(boolean verbose)
    {
        config.reload();
        loadRewards(verbose);
    }

    /** Loads rewards from the configured rewards file.
     * If {@code verbose} is {@code true}, then this method will log to console the number of loaded rewards.
     * @param verbose If this is true, this method will print a count of loaded rewards from the file.*/
    @Override
    public void loadRewards(boolean verbose)
    {
        globalRewards.clear();
        tierRewards.clear();

        if (config.getSection("global.") != null)
        {
            for (String key : config.getSection("global.").getKeys(false))
            {
                double weight = config.getDouble("global." + key + ".weight");
                if (config.getString("global." + key + ".stack") != null)
                {
                    ItemStack stack = ScrollHelper.deserializeItem(config.getString("global." + key + ".stack"));
                    globalRewards.put(key, new ItemReward("global", key, weight, stack));
                }
                else
                {
                    String path = "global." + key + ".command";
                    if (config.contains(path))
                    {
                        Object data = config.get(path);
                        if (data instanceof ArrayList<?>)
                            globalRewards.put(key, new TextReward("global", key, weight, (ArrayList<String>) data));
                        else if (data instanceof String)
                            globalRewards.put(key, new TextReward("global", key, weight, (String) data));
                    }
                }
            }
        }

        if (config.getSection("tiers.") != null)
        {
            for (String tier : config.getSection("tiers.").getKeys(false))
            {
                if (config.getSection("tiers." + tier) != null)
                {
                    for (String key : config.getSection("tiers." + tier).getKeys(false))
                    {
                        double weight = config.getDouble("tiers." + tier + "." + key + ".weight");
                        if (config.getString("tiers." + tier + "." + key + ".stack") != null)
                        {
                            ItemStack stack = ScrollHelper.deserializeItem(config.getString("tiers." + tier + "." + key + ".stack"));
                            Map<String, BaseReward> r = tierRewards.get(tier);
                            if (r == null) r = new HashMap<>();
                            r.put(key, new ItemReward(tier, key, weight, stack));
                            tierRewards.put(tier, r);
                        }
                        else
                        {
                            String path = "tiers." + tier + "." + key + ".command";
                            if (config.contains(path))
                            {
                                Object data = config.get(path);
                                Map<String, BaseReward> r = tierRewards.get(tier);
                                if (r == null) r = new HashMap<>();

                                if (data instanceof ArrayList<?>)
                                    r.put(key, new TextReward(tier, key, weight, (ArrayList<String>) data));
                                else if (data instanceof String)
                                    r.put(key, new TextReward(tier, key, weight, (String) data));

                                tierRewards.put(tier, r);
                            }
                        }
                    }
                }
            }
        }

        int count = globalRewards.size();
        for (Map.Entry<String, Map<String, BaseReward>> e : tierRewards.entrySet())
        {
            count += e.getValue().size();
        }
        if (verbose) ScrollHelper.logInfo(String.format("Loaded %d rewards", count));
    }


    /** Saves all rewards to the rewards.yml file.
     * @param verbose If this is true, this method will print a count of saved rewards to the file*/
    @Override public void saveRewards(boolean verbose)
    {
        this.config.set("global", null);
        this.config.set("tiers", null);

        for (Map.Entry<String, BaseReward> d : globalRewards.entrySet())
        {
            String path = "global." + d.getKey() + ".";
            BaseReward data = d.getValue();
            this.config.set(path + "weight", data.getAmount());
            if (data instanceof ItemReward)
            {
                this.config.set(path + "stack", ScrollHelper.serializeItem(((ItemReward)data).getItem()));
            }
            else if (data instanceof TextReward)
            {
                TextReward texts = (TextReward) data;
                if (texts.getLines().size() == 1)
                    this.config.set(path + "command", texts.getLines().get(0));
                else
                    this.config.set(path + "command", texts.getLines());
            }
        }

        for (Map.Entry<String, Map<String, BaseReward>> tier : tierRewards.entrySet())
        {
            for (Map.Entry<String, BaseReward> d : tier.getValue().entrySet())
            {
                String path = "tiers." + tier.getKey() + "." + d.getKey() + ".";
                BaseReward data = d.getValue();
                this.config.set(path + "weight", data.getAmount());

                if (data instanceof ItemReward)
                {
                    this.config.set(path + "stack", ScrollHelper.serializeItem(((ItemReward)data).getItem()));
                }
                else if (data instanceof TextReward)
                {
                    TextReward texts = (TextReward) data;
                    if (texts.getLines().size() == 1)
                        this.config.set(path + "command", texts.getLines().get(0));
                    else
                        this.config.set(path + "command", texts.getLines());
                }
            }
        }

        this.config.save();

        int count = globalRewards.size();
        for (Map.Entry<String, Map<String, BaseReward>> e : tierRewards.entrySet())
        {
            count += e.getValue().size();
        }

        if (verbose) ScrollHelper.logInfo(String.format("Saved %d rewards.", count));
    }

    @Override public void execute()
    {
        boolean shouldSave = false;

        // Check to see if an update of the stored item stacks is required
        int lastVersion = 211;
        if (config.getString("version") != null) lastVersion = Integer.parseInt(config.getString("version").replaceAll("\\.", ""));
        if (lastVersion < 212)
        {
            shouldSave = true;
            if (config.contains("global"))
            {
                for (String key : config.getSection("global").getKeys(false))
                {
                    String path = "global." + key + ".stack";
                    if (config.get(path) != null)
                    {
                        ItemStack item = config.getItemStack(path);
                        config.set(path, ScrollHelper.serializeItem(item));
                    }
                }
            }

            if (config.contains("tiers"))
            {
                for (String tier : config.getSection("tiers").getKeys(false))
                {
                    for (String key : config.getSection("tiers." + tier).getKeys(false))
                    {
                        String path = "tiers." + tier + "." + key + ".stack";
                        if (config.get(path) != null)
                        {
                            ItemStack item = config.getItemStack(path);
                            config.set(path, ScrollHelper.serializeItem(item));
                        }
                    }
                }
            }
        }

        if (config.getString("version") == null || !config.getString("version").equals(plugin.getDescription().getVersion()))
        {
            // Update the stored version number
            shouldSave = true;
            config.set("version", null);
            if (config.getString("version") == null)
            {
                config.setWithComment("version", plugin.getDescription().getVersion(), "Do not edit this!");
            }
            else
            {
                config.set("version", plugin.getDescription().getVersion());
            }
        }

        if (shouldSave)
        {
            try
            {
                File oldFile = new File(ClueScrolls.get().getDataFolder(), "rewards.yml");
                File backup = new File(ClueScrolls.get().getDataFolder() + File.separator + "backups" + File.separator + "rewards." + System.currentTimeMillis() + ".version" + lastVersion + ".yml");

                createBackupFolder(ClueScrolls.get());
                try (FileOutputStream out = new FileOutputStream(backup))
                {
                    java.nio.file.Files.copy(Paths.get(oldFile.getPath()), out);
                }

            }
            catch (IOException e)
            {
                ScrollHelper.logToConsole("Failed to save backup of pre-update rewards.yml.", ChatColor.RED);
                ScrollHelper.logToConsole("Report this stack trace to Marlow.", ChatColor.RED);
                e.printStackTrace();
            }
            config.save();
            config.reload();
        }
    }

    public static String buildTimestamp = "%%__TIMESTAMP__%%";
    public static String buildFileHash = "%%__FILEHASH__%%";

    public boolean hasReward(String tier, String name)
    {
       tier = tier.toLowerCase();
       if (tier.equalsIgnoreCase("global") && globalRewards.containsKey(name)) return true;
       return tierRewards.containsKey(tier) && tierRewards.get(tier).containsKey(name);
    }

    public void removeReward(String tier, String name)
    {
       tier = tier.toLowerCase();
       if (!hasReward(tier, name)) return;
       if (tier.equalsIgnoreCase("global"))
          globalRewards.remove(name);
       else
          tierRewards.get(tier).remove(name);

       saveRewards(false);
    }

    public void addReward(String tier, String name, BaseReward reward)
    {
       tier = tier.toLowerCase();
       if (tier.equalsIgnoreCase("global"))
          globalRewards.put(name, reward);
       else
       {
          if (!tierRewards.containsKey(tier))
             tierRewards.put(tier, new HashMap<>());
          tierRewards.get(tier).put(name, reward);
       }

       saveRewards(false);
    }

    public BaseReward getReward(String tier, String name)
    {
       tier = tier.toLowerCase();
       if (tier.equalsIgnoreCase("global"))
       {
          if (globalRewards.containsKey(name))
             return globalRewards.get(name);
       }
       else if (tierRewards.containsKey(tier) && tierRewards.get(tier).containsKey(name))
       {
          return tierRewards.get(tier).get(name);
       }
       return null;
    }

    public void renameReward(String tier, String oldName, String newName)
    {
       tier = tier.toLowerCase();
       BaseReward reward = getReward(tier, oldName);
       reward.setText(newName);
       if (tier.equalsIgnoreCase("global"))
       {
          globalRewards.remove(oldName);
          globalRewards.put(newName, reward);
       }
       else
       {
          tierRewards.get(tier).remove(oldName);
          tierRewards.get(tier).put(newName, reward);
       }
       saveRewards(false);
    }

    public void setRewardWeight(BaseReward reward, double weight)
    {
       reward.setAmount(weight);
       saveRewards(false);
    }

    public void setGlobalRewards(Map<String, BaseReward> rewards)
    {
       this.globalRewards = rewards;
    }
}
