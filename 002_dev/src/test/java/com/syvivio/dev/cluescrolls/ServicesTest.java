package com.syvivio.dev.cluescrolls;

import org.junit.jupiter.api.Test;

class ServicesTest extends PluginTest {
    @Test void a() throws Exception { start(); s.run("join Alex"); s.run("/cluescrolls give Alex scroll tier easy"); System.out.println("PROBE " + System.identityHashCode(ClueScrolls.get()) + " " + System.identityHashCode(readPlugin()) + " " + System.identityHashCode(com.syvivio.dev.cluescrolls.util.ScrollHelper.class)+ " " + ClueScrolls.get().getClass().getClassLoader()); }
    @Test void b() throws Exception { start(); s.run("join Alex"); s.run("/cluescrolls give Alex scroll tier easy"); System.out.println("PROBE " + System.identityHashCode(ClueScrolls.get()) + " " + System.identityHashCode(readPlugin()) + " " + System.identityHashCode(com.syvivio.dev.cluescrolls.util.ScrollHelper.class)+ " " + ClueScrolls.get().getClass().getClassLoader()); }
    Object readPlugin() throws Exception { java.lang.reflect.Field f = com.syvivio.dev.cluescrolls.util.ScrollHelper.class.getDeclaredField("plugin"); f.setAccessible(true); return f.get(null); }
}
