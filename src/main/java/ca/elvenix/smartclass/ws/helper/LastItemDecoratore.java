/*
 * Adds a bottom gap under only the last item of a RecyclerView list.
 */
package ca.elvenix.smartclass.ws.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LastItemDecoratore extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int index = parent.getChildAdapterPosition(view);
        // With 5 items, only adapter position 4 gets the gap, and the other sides keep their
        // incoming offsets.
        if (index == itemCount - 1) {
            // The offset is in pixels.
            outRect.bottom = 15;
        }
    }
}
