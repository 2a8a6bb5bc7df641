// Working replacement for the video-effect library's filter type enum, written from the app's callers.
package com.marvhong.videoeffect.helper;

/** The video filters the app lists. */
public enum MagicFilterType {
    NONE, INVERT, SEPIA, BLACKANDWHITE, TEMPERATURE, OVERLAY, BARRELBLUR, POSTERIZE, CONTRAST,
    GAMMA, HUE, CROSSPROCESS, GRAYSCALE, CGACOLORSPACE
}
