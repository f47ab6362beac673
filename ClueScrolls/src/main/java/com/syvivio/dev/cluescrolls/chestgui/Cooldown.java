/*
 * Holds one named cooldown as an immutable value: its identifier, its length in seconds, and the
 * timestamps at which it starts and expires. Each field is set once in the constructor, and the
 * getters return them as stored.
 */
package com.syvivio.dev.cluescrolls.chestgui;

import java.sql.Timestamp;

class Cooldown
{
  /**
   * Name of the cooldown.
   */
  private final String identifier;
  
  /**
   * Length of the cooldown in seconds.
   */
  private final int cooldownSeconds;
  
  /**
   * Cooldown start time.
   */
  private final Timestamp dateCreated;
  
  /**
   * Cooldown expiry time.
   */
  private final Timestamp dateExpires;

  public String getIdentifier()
  {
    return this.identifier;
  }

  public int getCooldownSeconds()
  {
    return this.cooldownSeconds;
  }

  public Timestamp getDateCreated()
  {
    return this.dateCreated;
  }

  public Timestamp getDateExpires()
  {
    return this.dateExpires;
  }
  
  /**
   * Expiry is taken as passed, not computed from dateCreated plus cooldownSeconds, so callers must
   * keep the two consistent.
   */
  public Cooldown(String identifier, int cooldownSeconds, Timestamp dateCreated,
    Timestamp dateExpires)
  {
    this.identifier = identifier;
    this.cooldownSeconds = cooldownSeconds;
    this.dateCreated = dateCreated;
    this.dateExpires = dateExpires;
  }
}
