// Stand-in for libpag's PAGFile (a native renderer that can't be had here): Load finds no real composition.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    public static PAGFile Load(AssetManager assets, String path) {
        return new PAGFile();
    }
}
