/*
 * Leaves a gap of 15 dp below the last row of a list, so it does not sit flush on the bottom edge.
 */
package ca.elvenix.smartclass.Views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LastItemDecoration extends RecyclerView.ItemDecoration {

    private static final int BOTTOM_GAP_DP = 15;

    /**
     * Only the final adapter position gets the gap; RecyclerView adds the offsets of every
     * decoration, so adding this twice doubles it.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == adapter.getItemCount() - 1) {
            float density = view.getResources().getDisplayMetrics().density;
            outRect.bottom = (int) (BOTTOM_GAP_DP * density + 0.5f);
        }
    }
}
