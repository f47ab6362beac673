/*
 * Keeps three counters per clue name, for clues found, solved and read, each keyed by the
 * lowercased name. The add methods create or increase a counter. The getters return zero for names
 * never added, and the totals sum a whole map.
 */
package com.syvivio.dev.cluescrolls.database.model;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClueTally {
  private final Map<String, Integer> cluesFound;
  private final Map<String, Integer> cluesSolved;
  private final Map<String, Integer> cluesRead;

  public ClueTally(final UUID uniqueId) {
    this.cluesFound = new HashMap<>();
    this.cluesSolved = new HashMap<>();
    this.cluesRead = new HashMap<>();
  }

  public void addFound(final String clueName) {
    addFound(clueName, 1);
  }

  public void addFound(final String clueName, final int amount) {
    // Lowercasing makes "Map" and "map" share one counter. getFound does not lowercase its
    // argument, so a lookup only matches when it is given the lowercased name.
    final String name = clueName.toLowerCase();
    // The first call stores the amount as given, and later calls add to it. For example,
    // addFound("Map", 3) followed by addFound("map") gives 4.
    if (this.cluesFound.containsKey(name))
      this.cluesFound.put(name, this.cluesFound.get(name) + amount);
    else
      this.cluesFound.put(name, amount);
  }

  public void addSolved(final String clueName) {
    addSolved(clueName, 1);
  }

  public void addSolved(final String clueName, final int amount) {
    final String name = clueName.toLowerCase();
    if (this.cluesSolved.containsKey(name))
      this.cluesSolved.put(name, this.cluesSolved.get(name) + amount);
    else
      this.cluesSolved.put(name, amount);
  }

  public void addRead(final String clueName) {
    addRead(clueName, 1);
  }

  public void addRead(final String clueName, final int amount) {
    final String name = clueName.toLowerCase();
    if (this.cluesRead.containsKey(name))
      this.cluesRead.put(name, this.cluesRead.get(name) + amount);
    else
      this.cluesRead.put(name, amount);
  }

  /**
   * Names that are absent yield 0 rather than unboxing null.
   */
  private int getCount(final Map<String, Integer> map, final String clueName) {
    final Integer count = map.get(clueName);
    return count == null ? 0 : count;
  }

  public int totalFound() {
    // Sums from 0, so an empty map totals 0. The int sum can overflow.
    return this.cluesFound.values().stream().reduce(0, Integer::sum);
  }

  public int getFound(final String clueKey) {
    return this.getCount(this.cluesFound, clueKey);
  }

  public int totalSolved() {
    return this.cluesSolved.values().stream().reduce(0, Integer::sum);
  }

  public int getSolved(final String clueKey) {
    return this.getCount(this.cluesSolved, clueKey);
  }

  public int totalRead() {
    return this.cluesRead.values().stream().reduce(0, Integer::sum);
  }

  public int getRead(final String clueKey) {
    return this.getCount(this.cluesRead, clueKey);
  }

}
