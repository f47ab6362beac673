// Stand-in for Votifier's API (not served by any registry reached here).
package com.vexsoftware.votifier.model;

public class Vote {
    private String username;
    /**
     * Votifier's Vote has a setter for every field, but this stub lets only the username change.
     */
    private final String serviceName, address;

    public Vote(String serviceName, String username, String address) {
        this.serviceName = serviceName;
        this.username = username;
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getAddress() {
        return address;
    }
}
