/*
 * Records a "bookedit" clue event when a player edits or signs a book. The handler reads the new
 * book meta into keyed values for the signed flag, page count, author, title and generation, adds
 * the world, and passes them to the inherited track method. Any detail the book lacks is sent as
 * null.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.meta.BookMeta;

public class BookEditTrigger extends ClueHandler implements Listener
{
    /**
     * The six ConfigEntry names match, in order, the KeyValue keys passed in onPlayerEditBook.
     */
    public BookEditTrigger() { super("bookedit", null, null, new ConfigEntry[]{new ConfigEntry("signed", DataType.BOOLEAN), new ConfigEntry("pagecount", DataType.NUMBER_INTEGER), new ConfigEntry("author", DataType.STRING), new ConfigEntry("title", DataType.STRING), new ConfigEntry("generation", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170); }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerEditBook(final PlayerEditBookEvent event)
    {
        Player player = event.getPlayer();
        // getNewBookMeta is the meta after the edit, so a title or author set while signing is
        // included.
        BookMeta meta = event.getNewBookMeta();

        // Validate meta is not null
        if(meta == null)
            return;

        // Check flags
        boolean signed = event.isSigning();
        int pageCount = meta.getPageCount();
        // hasAuthor and hasTitle guard the getters, so a missing author or title is sent as null.
        String author = meta.hasAuthor() ? meta.getAuthor() : null;
        String title = meta.hasTitle() ? meta.getTitle() : null;

        // Check for generation on server versions that support it
        String generation = null;
        // On servers below this patch level, and for books without a generation, the value stays
        // null; otherwise the enum constant's name is sent as a string.
        if(ServerVersion.isAtLeastPatch(9, 4))
            generation = meta.hasGeneration() ? meta.getGeneration().name() : null;

        // Trigger event
        super.track(player, null, null
            , new KeyValue("signed", signed)
            , new KeyValue("pagecount", pageCount)
            , new KeyValue("author", author)
            , new KeyValue("title", title)
            , new KeyValue("generation", generation)
            , new KeyValue("world", player.getWorld().getName()));
    }
}
