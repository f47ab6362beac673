// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.api.objects;

public class EnvoyCrate {
    private final String yamlName;

    public EnvoyCrate(String yamlName) {
        this.yamlName = yamlName;
    }

    public String getYamlName() {
        return yamlName;
    }
}
