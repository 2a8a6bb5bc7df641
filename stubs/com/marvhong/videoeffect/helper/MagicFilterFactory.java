// Working replacement for the video-effect library's filter factory, written from the app's callers:
// only the thumbnail and name look-ups are used.
package com.marvhong.videoeffect.helper;

import photograph.picture.edit.R;

/** Maps a filter type to its thumbnail mipmap and display-name string. */
public class MagicFilterFactory {

    public static int filterType2Thumb(MagicFilterType type) {
        switch (type) {
            case INVERT: return R.mipmap.ic_vfilter_invert;
            case SEPIA: return R.mipmap.ic_vfilter_sepia;
            case BLACKANDWHITE: return R.mipmap.ic_vfilter_bw;
            case TEMPERATURE: return R.mipmap.ic_vfilter_temperature;
            case OVERLAY: return R.mipmap.ic_vfilter_overlay;
            case BARRELBLUR: return R.mipmap.ic_vfilter_barrelblur;
            case POSTERIZE: return R.mipmap.ic_vfilter_posterize;
            case CONTRAST: return R.mipmap.ic_vfilter_contrast;
            case GAMMA: return R.mipmap.ic_vfilter_gamma;
            case HUE: return R.mipmap.ic_vfilter_hue;
            case CROSSPROCESS: return R.mipmap.ic_vfilter_crossprocess;
            case GRAYSCALE: return R.mipmap.ic_vfilter_grayscale;
            case CGACOLORSPACE: return R.mipmap.ic_vfilter_cga;
            default: return R.mipmap.ic_vfilter_none;
        }
    }

    public static int filterType2Name(MagicFilterType type) {
        switch (type) {
            case INVERT: return R.string.filter_invert;
            case SEPIA: return R.string.filter_sepia;
            case BLACKANDWHITE: return R.string.filter_blackandwhite;
            case TEMPERATURE: return R.string.filter_temperature;
            case OVERLAY: return R.string.filter_overlay;
            case BARRELBLUR: return R.string.filter_barrelblur;
            case POSTERIZE: return R.string.filter_posterize;
            case CONTRAST: return R.string.filter_contrast;
            case GAMMA: return R.string.filter_gamma;
            case HUE: return R.string.filter_hue;
            case CROSSPROCESS: return R.string.filter_crossprocess;
            case GRAYSCALE: return R.string.filter_grayscale;
            case CGACOLORSPACE: return R.string.filter_cgacolorspace;
            default: return R.string.filter_none;
        }
    }
}
