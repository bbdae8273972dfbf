// Stand-in for the TakePhoto library's TImage: one picked image, known by its original file path.
package org.devio.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private String originalPath;

    private TImage(String path) {
        this.originalPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
