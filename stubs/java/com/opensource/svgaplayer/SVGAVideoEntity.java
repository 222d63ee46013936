// Stand-in for SVGAPlayer (not served by any registry here): a parsed SVGA animation. Nothing is
// parsed here, so it holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
