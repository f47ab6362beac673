// Stand-in for WGRegionEvents's API (not served by any registry reached here).
package com.mewin.WGRegionEvents;

public enum MovementWay {
    MOVE, TELEPORT, SPAWN, DISCONNECT
}
