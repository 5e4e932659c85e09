// Stand-in for Mojito's IMojitoFragment: one page of the viewer.
package net.mikaelzero.mojito.interfaces;

public interface IMojitoFragment {
}
