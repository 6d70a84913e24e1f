package com.ethanhua.skeleton;

/**
 * Stand-in for the skeleton library's screen (not served on Maven Central).
 */
public interface SkeletonScreen {
    void show();

    void hide();
}
