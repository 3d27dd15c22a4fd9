/*
 * Callbacks for changes to a list of items, either a full change or a change, insert, removal or
 * move of a range of positions, plus an Observer that attaches and detaches such listeners.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface RecyclerUpdateListener {
    void onChanged();

    void onRangeChanged(int positionStart, int itemCount);

    void onRangeInserted(int positionStart, int itemCount);

    void onRangeRemoved(int positionStart, int itemCount);

    void onItemMoved(int fromPosition, int toPosition, int itemCount);

    interface Observer {
        void onAttach(@NonNull RecyclerUpdateListener listener);

        void onDetach(@NonNull RecyclerUpdateListener listener);
    }
}
