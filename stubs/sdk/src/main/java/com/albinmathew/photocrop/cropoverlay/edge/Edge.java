// Stand-in for PhotoCrop's crop-window edges (com.albinmathew:photocrop is not served): the overlay stand-in sets them to its own bounds.
package com.albinmathew.photocrop.cropoverlay.edge;

/**
 * One side of the crop window, as a coordinate in the overlay's pixels.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }
}
