package com.syvivio.dev.cluescrolls.common.model.animation;

import org.bukkit.util.Vector;

/** A part of an animated model: its offset from the model's origin and its rotation in radians. */
class BodyPart {
  private final Vector offset;
  private Vector rotation = new Vector(0, 0, 0);

  BodyPart(Vector offset) {
    this.offset = offset;
  }

  /** Rotates the vector in place around the X, then the Y, then the Z axis. */
  static void rotate(Vector vector, double x, double y, double z) {
    vector.rotateAroundX(x).rotateAroundY(y).rotateAroundZ(z);
  }

  void setRotation(Vector rotation) {
    this.rotation = rotation;
  }

  Vector getOffset() {
    return offset;
  }
}
