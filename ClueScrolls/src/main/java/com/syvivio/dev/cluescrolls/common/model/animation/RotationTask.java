/*
 * Each run advances the shared angle by step degrees and turns it into scaled per-axis radians. It
 * sets that rotation on every body part, shifts each part's offset by an origin vector passed
 * through BodyPart.rotate, runs the callback while the shift is in place, then removes the shift.
 */
package com.syvivio.dev.cluescrolls.common.model.animation;

import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Task that performs the animation for rotations.
 */
class RotationTask extends BukkitRunnable {

  double angle = 180D; // starting angle in degrees
  final double step; // in degrees
  final double scaleX;
  final double scaleY;
  final double scaleZ;

  final BodyPart[] parts;
  final Runnable callback;

  RotationTask(final double step, final double scaleX, final double scaleY, final double scaleZ, final BodyPart[] parts, final Runnable callback) {
    this.step = step;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.scaleZ = scaleZ;
    this.parts = parts;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Example: on the first run with step 10 and scaleY 1, the angle becomes 190 and ry is
    // toRadians(250). A scale of 0 keeps that axis at zero.
    angle += step;

    // calc rotation angles
    final double rx = Math.toRadians((90.0D + angle) * this.scaleX);
    final double ry = Math.toRadians((60.0D + angle) * this.scaleY);
    final double rz = Math.toRadians((30.0D + angle) * this.scaleZ);

    // add origin offset
    final Vector original = new Vector(this.scaleX * Math.PI, this.scaleY * Math.PI, this.scaleZ * Math.PI);
    BodyPart.rotate(original, rx, ry, rz);
    for (BodyPart part : this.parts) {
      part.setRotation(new Vector(rx, ry, rz));
      part.getOffset().add(original);
    }

    this.callback.run();

    // remove origin offset
    for (BodyPart part : this.parts) {
      // Subtracting the same vector undoes the shift, so offsets don't build up from one run to
      // the next.
      part.getOffset().subtract(original);
    }
  }
}
