/*
 * Stand-in for the video engine's resolution type used by the short-play SDK: the resolutions the
 * content server offers, each shown by its label.
 */
package com.ss.ttvideoengine;

public enum Resolution {
    P360("360p"), P480("480p"), P540("540p"), P720("720p"), P1080("1080p");

    private final String label;

    Resolution(String label) {
        this.label = label;
    }

    /** The resolution with this label ("720p"), or null. */
    public static Resolution fromLabel(String label) {
        for (Resolution resolution : values()) {
            if (resolution.label.equals(label)) return resolution;
        }
        return null;
    }

    @Override
    public String toString() {
        return label;
    }
}
