// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }
    private final boolean flicker, trail;
    private final List<Color> colors, fadeColors;
    private final Type type;

    private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        this.flicker = flicker; this.trail = trail; this.colors = colors; this.fadeColors = fadeColors; this.type = type;
    }
    public static Builder builder() { return new Builder(); }
    @Override public String toString() { return "FireworkEffect{" + type + ",colors=" + colors + ",fade=" + fadeColors + ",flicker=" + flicker + ",trail=" + trail + "}"; }

    public static final class Builder {
        private boolean flicker, trail;
        private final List<Color> colors = new ArrayList<>(), fadeColors = new ArrayList<>();
        private Type type = Type.BALL;

        public Builder with(Type type) { this.type = type; return this; }
        public Builder flicker(boolean flicker) { this.flicker = flicker; return this; }
        public Builder trail(boolean trail) { this.trail = trail; return this; }
        /**
         * A element that is not a Color fails here with ClassCastException from the cast. Bukkit
         * checks each element and throws IllegalArgumentException instead. withFade below does the
         * same.
         */
        public Builder withColor(Iterable<?> colors) { for (Object c : colors) this.colors.add((Color) c); return this; }
        public Builder withFade(Iterable<?> colors) { for (Object c : colors) fadeColors.add((Color) c); return this; }
        public FireworkEffect build() {
            // An empty colour list throws IllegalStateException here. Bukkit's builder rejects the
            // same case with IllegalArgumentException.
            if (colors.isEmpty()) throw new IllegalStateException("Cannot make FireworkEffect without any color");
            return new FireworkEffect(flicker, trail, new ArrayList<>(colors), new ArrayList<>(fadeColors), type);
        }
    }
}
