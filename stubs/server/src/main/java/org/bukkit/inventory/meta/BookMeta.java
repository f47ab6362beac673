// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory.meta;

/**
 * Bukkit's interface also has page accessors such as getPages and setPage; these are absent here.
 */
public interface BookMeta extends ItemMeta {
    boolean hasTitle();
    String getTitle();
    boolean hasAuthor();
    String getAuthor();
    boolean hasGeneration();
    Generation getGeneration();
    int getPageCount();
    boolean setTitle(String title);
    void setAuthor(String author);
    void setGeneration(Generation generation);
    void addPage(String... pages);
    enum Generation { ORIGINAL, COPY_OF_ORIGINAL, COPY_OF_COPY, TATTERED }
}
