/*
 * Receives the finished results of a query; MediaStoreHelper always passes a list, empty rather
 * than null when nothing is found.
 */
package com.draderix.translate.utils;

import java.util.List;

/**
 * 媒体库查询结果回调
 */
public interface FileResultCallback<T> {
    void onResultCallback(List<T> files);
}
