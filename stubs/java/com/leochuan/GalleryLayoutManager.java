// Stand-in for the leochuan layout managers (not served by any registry here): pages in a row as
// in ViewPagerLayoutManager, the side pages turned by up to angle degrees about their vertical axis
// and faded from maxAlpha (centre) to minAlpha (one page away).
package com.leochuan;

import android.content.Context;
import android.view.View;

public class GalleryLayoutManager extends ViewPagerLayoutManager {
    private final float angle;
    private final float maxAlpha;
    private final float minAlpha;
    private final boolean flipRotate;

    private GalleryLayoutManager(Builder builder) {
        super(builder.itemSpace, builder.moveSpeed);
        angle = builder.angle;
        maxAlpha = builder.maxAlpha;
        minAlpha = builder.minAlpha;
        flipRotate = builder.flipRotate;
    }

    @Override
    protected void setItemViewProperty(View itemView, float fraction) {
        float clamped = Math.max(-1, Math.min(1, fraction));
        // This stub always turns pages about the vertical axis, whereas the library turns them
        // about the X axis when its layout is vertical.
        itemView.setRotationY((flipRotate ? angle : -angle) * clamped);
        itemView.setAlpha(maxAlpha - (maxAlpha - minAlpha) * Math.abs(clamped));
    }

    public static class Builder {
        private int itemSpace;
        private float angle = 30f;
        private float maxAlpha = 1f;
        private float minAlpha = 1f;
        private float moveSpeed = 1f;
        private boolean flipRotate;

        public Builder(Context context, int itemSpace) {
            this.itemSpace = itemSpace;
        }

        public Builder setItemSpace(int itemSpace) {
            this.itemSpace = itemSpace;
            return this;
        }

        public Builder setAngle(float angle) {
            this.angle = angle;
            return this;
        }

        public Builder setMaxAlpha(float maxAlpha) {
            this.maxAlpha = maxAlpha;
            return this;
        }

        public Builder setMinAlpha(float minAlpha) {
            this.minAlpha = minAlpha;
            return this;
        }

        public Builder setMoveSpeed(float moveSpeed) {
            this.moveSpeed = moveSpeed;
            return this;
        }

        public Builder setFlipRotate(boolean flipRotate) {
            this.flipRotate = flipRotate;
            return this;
        }

        public GalleryLayoutManager build() {
            return new GalleryLayoutManager(this);
        }
    }
}
