// Stand-in for Jobs's API (not served by any registry reached here).
package com.gamingmesh.jobs.container;

public class Job {
    private final String name;

    public Job(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
