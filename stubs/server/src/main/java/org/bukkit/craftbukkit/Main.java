// Stand-in for the Minecraft server's console host: java -jar server-standin-1.0-all.jar PLUGIN.jar... loads and
// enables the plug-ins (folder: the current directory, data in plugins/NAME/), then runs each stdin line (see
// StandInServer.run) until "stop" or the end of input, which disables the plug-ins. -Dstandin.plugins=all|Vault,Towny
// also loads those stand-in plug-ins (stubs/plugins' jar on the class path).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Main {
    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(new File(System.getProperty("standin.folder", ".")));
        List<File> jars = new ArrayList<>();
        for (String a : args) jars.add(new File(a));
        String standIns = System.getProperty("standin.plugins");
        if (standIns != null) server.getPluginManager().loadPlugins(server.getPluginManager().standIns(Main.class.getClassLoader(), standIns));
        server.loadPlugins(jars);
        server.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !server.isStopped() && (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.out.println("! " + e.getMessage());
            }
        }
        server.stop();
    }
}
