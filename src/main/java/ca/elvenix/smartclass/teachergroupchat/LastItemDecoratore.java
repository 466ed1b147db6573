/*
 * Adds extra space below only the last item of a RecyclerView list.
 */
package ca.elvenix.smartclass.teachergroupchat;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LastItemDecoratore extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            // The 15 is in raw pixels, not density-independent units.
            outRect.bottom = 15;
        }
    }
}
