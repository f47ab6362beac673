package com.syvivio.dev.cluescrolls.api;

/**
 * One data key a custom clue accepts in the config, with the type of its values.
 */
public class ClueConfigData {
    private final String configKey;
    private final DataType dataType;

    public ClueConfigData(String configKey, DataType dataType) {
        this.configKey = configKey;
        this.dataType = dataType;
    }

    public String getConfigKey() {
        return configKey;
    }

    public DataType getDataType() {
        return dataType;
    }
}
