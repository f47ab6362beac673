// Stand-in for the Bukkit API (no registry serves it): a configuration in YAML, on snakeyaml. Objects that are
// ConfigurationSerializable are written as maps with the key "==" naming their class, as Bukkit does.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    private static final class YamlRepresenter extends Representer {
        YamlRepresenter(DumperOptions o) {
            super(o);
            multiRepresenters.put(ConfigurationSection.class, data -> node(((ConfigurationSection) data).getValues(false)));
            multiRepresenters.put(ConfigurationSerializable.class, data -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(data.getClass()));
                m.putAll(((ConfigurationSerializable) data).serialize());
                return node(m);
            });
        }
        private Node node(Object o) { return representData(o); }
    }

    @Override public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // The indent is fixed at 2 in this stub; Bukkit takes it from options().indent().
        o.setIndent(2);
        String dump = new Yaml(new YamlRepresenter(o), o).dump(getValues(false));
        String header = options().header();
        if (dump.equals("{}\n")) dump = "";
        return header == null ? dump : "# " + header.replace("\n", "\n# ") + "\n" + dump;
    }

    /**
     * Leading comment lines are never read back into options().header() in this stub, unlike
     * Bukkit, which keeps the loaded file's header.
     */
    @Override public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        map.clear();
        if (input == null) return;
        if (!(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        fill(this, (Map<?, ?>) input);
    }

    private static void fill(ConfigurationSection section, Map<?, ?> input) {
        for (Map.Entry<?, ?> e : input.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object v = e.getValue();
            if (v instanceof Map && !((Map<?, ?>) v).containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) fill(section.createSection(key), (Map<?, ?>) v);
            else section.set(key, revive(v));
        }
    }

    /** Turns maps tagged with "==" back into objects, at any depth. */
    @SuppressWarnings("unchecked")
    private static Object revive(Object v) {
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(revive(o));
            return out;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put(String.valueOf(e.getKey()), revive(e.getValue()));
            // A tagged map whose class cannot be rebuilt throws IllegalArgumentException straight
            // out of loadFromString here, while Bukkit reports it as an
            // InvalidConfigurationException.
            return out.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY) ? ConfigurationSerialization.deserializeObject(out) : out;
        }
        return v;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException | java.nio.file.NoSuchFileException ignored) {
        } catch (Exception ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (Exception ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", ex);
        }
        return config;
    }
}
