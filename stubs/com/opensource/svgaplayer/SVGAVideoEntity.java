// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by any registry: a parsed
// animation. The stand-in parses nothing, so every entity is empty: no frames, nothing to draw.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final int frames;

    public SVGAVideoEntity(int frames) {
        this.frames = frames;
    }

    public int getFrames() {
        return frames;
    }
}
