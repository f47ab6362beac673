/*
 * Parses a configured item string once into a source and either a material or a head id, and
 * builds a new ItemStack from it on each createItem call. Strings that start with a source prefix
 * become head lookups. Any other string is matched in upper case as a material name, and a string
 * that matches nothing is marked invalid. Invalid specs, and heads requested while the head
 * database is absent, fall back to a placeholder material.
 */
package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import org.apache.commons.lang.StringUtils;
import com.syvivio.dev.cluescrolls.common.material.ItemMaterial;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.Optional;

import me.arcaniax.hdb.api.HeadDatabaseAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.inventory.ItemStack;

public class ItemSpec {
    private final String rawName; // Used for error logging
    private ItemMaterial material;
    private final ItemSource source;
    private String headId;
    
    public ItemSpec(String input) {
        this.rawName = input;
        
        // Sources are tried in enum declaration order, and the first one whose prefix starts the
        // input wins; sources with a null prefix are skipped here.
        for (ItemSource s : ItemSource.values()) {
            if (s.prefix != null && input.startsWith(s.prefix)) {
                this.source = s;
                // StringUtils.remove strips every occurrence of the prefix, not only the leading
                // one.
                this.headId = StringUtils.remove(input, s.prefix);
                return;
            }
        }
    
        // Fall back to material if no prefix is found
        Optional<ItemMaterial> optionalMat = ItemMaterial.match( input.toUpperCase());
        if (optionalMat.isPresent()) {
            this.source = ItemSource.MATERIAL;
            this.material = optionalMat.get();
        }
        else {
            // An invalid spec is still kept: it logs here at load and logs again each time
            // createItem returns the fallback material for it.
            this.source = ItemSource.INVALID;
            ScrollHelper.logToConsole("Warning: " + input +
                    " is an invalid item and failed to load. Check your configuration for errors.", ChatColor.RED);
        }
    }

    private static final ItemMaterial fallbackMaterial = ItemMaterial.FALLBACK;
    
    public ItemStack createItem() {
        switch(this.source) {
            case MATERIAL:
                return this.material.parseItem();
            case HEAD:
                HeadDatabaseAPI api = ClueScrolls.get().getHookManager().getHeadDatabaseApi();
                if (api == null) {
                    ScrollHelper.logToConsole("Warning: HeadDatabase is missing and failed to load item: " + this.rawName,
                            ChatColor.RED);
                    return fallbackMaterial.parseItem();
                }

                return api.getItemHead(this.headId);
            case INVALID:
                ScrollHelper.logToConsole("Warning: " + this.rawName +
                        " is an invalid item and failed to load. Check your configuration for errors.", ChatColor.RED);
                return fallbackMaterial.parseItem();
        }
        
        return null;
    }
}
