/*
 * Callbacks for a RecyclerView item being drawn while dragged or swiped, moved to a position,
 * changing selection state, or swiped in a direction.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeCallback{
    void onChildDraw(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive);

    void onMoved(RecyclerView.ViewHolder viewHolder, int position);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
}
