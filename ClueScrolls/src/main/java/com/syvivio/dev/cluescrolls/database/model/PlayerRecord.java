/*
 * Holds one stored count for a player's clue key and value.
 */
package com.syvivio.dev.cluescrolls.database.model;

import java.util.UUID;

public class PlayerRecord {
  UUID playerId;
  String clueName;
  String clueKey;
  String clueValue;
  int count;
}
