// Stand-in for Mojito's SketchImageLoadFactory: the image view factory handed to Mojito.initialize; pages here
// are plain ImageViews.
package net.mikaelzero.mojito.view.sketch;

public class SketchImageLoadFactory {
}
