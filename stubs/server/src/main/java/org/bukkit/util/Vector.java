// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.util;

/**
 * Unlike Bukkit's Vector, equals here is Object identity, not a comparison of components.
 */
public class Vector {
    protected double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
    public Vector rotateAroundX(double a) { double c = Math.cos(a), s = Math.sin(a), ny = c * y - s * z; z = s * y + c * z; y = ny; return this; }
    public Vector rotateAroundY(double a) { double c = Math.cos(a), s = Math.sin(a), nx = c * x + s * z; z = -s * x + c * z; x = nx; return this; }
    public Vector rotateAroundZ(double a) { double c = Math.cos(a), s = Math.sin(a), nx = c * x - s * y; y = s * x + c * y; x = nx; return this; }
}
