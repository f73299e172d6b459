package com.midevex.ghostphotomaker;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File filter for the saved-images grid. It matches names ending in ".jpg" case-sensitively, so
 * "A.JPG" is rejected.
 */
final class ViewfilesActivity1JpgFilter implements FilenameFilter {

    final ViewfilesActivity1 activity;

    ViewfilesActivity1JpgFilter(ViewfilesActivity1 activity) {
        this.activity = activity;
    }

    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg");
    }
}
