/* Stand-in for a marker on the stand-in map: remove() takes it off the map's list. */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private boolean removed;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        owner.remove(this);
    }
}
