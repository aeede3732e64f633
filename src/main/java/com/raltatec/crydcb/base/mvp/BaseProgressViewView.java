/*
 * A view that is also given upload progress, as a percentage.
 */
package com.raltatec.crydcb.base.mvp;

public interface BaseProgressViewView extends BaseView {
    void onProgress(int progress);
}
