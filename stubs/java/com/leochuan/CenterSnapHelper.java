// Stand-in for the leochuan layout managers (not served by any registry here): brings the page
// nearest the centre of a ViewPagerLayoutManager to rest at the centre after a drag, and a fling
// to the next page in its direction.
package com.leochuan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class CenterSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int dx = layoutManager instanceof ViewPagerLayoutManager
                ? ((ViewPagerLayoutManager) layoutManager).getDistanceToPosition(layoutManager.getPosition(targetView))
                : 0;
        return new int[]{dx, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof ViewPagerLayoutManager)) {
            return null;
        }
        return layoutManager.findViewByPosition(((ViewPagerLayoutManager) layoutManager).getCurrentPosition());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof ViewPagerLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        float pages = ((ViewPagerLayoutManager) layoutManager).getOffsetPages();
        int target = velocityX > 0 ? (int) Math.floor(pages) + 1 : (int) Math.ceil(pages) - 1;
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
    }
}
