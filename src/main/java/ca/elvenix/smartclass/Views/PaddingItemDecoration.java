/*
 * Even spacing between the rows of a list: every item but the first is set off from the one before
 * by the given number of dp, along the list's orientation.
 */
package ca.elvenix.smartclass.Views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int paddingDp;

    /**
     * padding is in dp and is turned into pixels for the screen the list is on.
     */
    public PaddingItemDecoration(int padding) {
        this.paddingDp = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == 0) {
            return;
        }
        int padding = (int) (paddingDp * view.getResources().getDisplayMetrics().density + 0.5f);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            // Right-to-left layouts put the following item on the left, so the gap goes to its right.
            if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                outRect.right = padding;
            } else {
                outRect.left = padding;
            }
        } else {
            outRect.top = padding;
        }
    }
}
