/*
 * Holds an orbit centre and angle and maps a distance along that angle to screen coordinates.
 */
package com.evveren.android.mvp.discover.helper;

class OrbitPosition {
    float radius;
    float angle;
    float centerX;
    float centerY;

    public OrbitPosition(float r, float a, float x, float y) {
        radius = r;
        angle = a;
        centerX = x;
        centerY = y;
    }

    /**
     * Angle is in radians measured from the y axis: angle 0 and distance 10 give centerX and
     * centerY + 10.
     */
    public float computeX(float orbitDistance) {
        return (float) Math.sin(angle) * orbitDistance + centerX;
    }

    public float computeY(float orbitDistance) {
        return (float) Math.cos(angle) * orbitDistance + centerY;
    }
}
