// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.highlight;

/** The highlighted value a marker is refreshed for; this stand-in highlights none on its own. */
public class Highlight {
}
