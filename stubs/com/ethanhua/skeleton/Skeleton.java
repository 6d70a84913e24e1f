package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the skeleton library (not served on Maven Central): while shown, the placeholder
 * layout covers a FrameLayout target as its top child, or takes any other target's place in its
 * parent; hide() takes it away. Shimmer, duration, colour and angle are accepted, not animated.
 */
public class Skeleton {

    public static Builder bind(View view) {
        return new Builder(view);
    }

    public static class Builder {
        private final View target;
        private int layoutId;

        Builder(View target) {
            this.target = target;
        }

        public Builder load(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder color(int color) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public SkeletonScreen show() {
            SkeletonScreen screen = new SkeletonScreen() {
                private View skeleton;

                @Override
                public void show() {
                    ViewGroup parent = (ViewGroup) target.getParent();
                    // A FrameLayout target gets the skeleton inside it as its top child and stays
                    // in place; the library's view skeleton screen instead swaps every target out
                    // of its parent, and wraps the skeleton in a shimmer layout.
                    if (skeleton == null && target instanceof FrameLayout) {
                        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutId, (FrameLayout) target, false);
                        ((FrameLayout) target).addView(skeleton);
                    } else if (skeleton == null && parent != null) {
                        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutId, parent, false);
                        swap(parent, target, skeleton);
                    }
                }

                @Override
                public void hide() {
                    if (skeleton != null && skeleton.getParent() == target) {
                        ((FrameLayout) target).removeView(skeleton);
                    } else if (skeleton != null && skeleton.getParent() != null) {
                        swap((ViewGroup) skeleton.getParent(), skeleton, target);
                    }
                    skeleton = null;
                }
            };
            screen.show();
            return screen;
        }

        private static void swap(ViewGroup parent, View out, View in) {
            int index = parent.indexOfChild(out);
            ViewGroup.LayoutParams params = out.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(in, index, params);
        }
    }
}
