package com.midevex.ghostphotomaker;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Gallery filter that keeps only names ending in ".jpg". The match is case-sensitive, so ".JPG" is
 * excluded.
 */
final class ViewfilesActivityJpgFilter implements FilenameFilter {

    final ViewfilesActivity activity;

    ViewfilesActivityJpgFilter(ViewfilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg");
    }
}
