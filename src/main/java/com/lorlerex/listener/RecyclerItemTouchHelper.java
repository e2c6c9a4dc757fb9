/*
 * Lets flight rows of the tracker list be swiped while leaving every other row fixed. getSwipeDirs
 * decides which rows may move. The select, draw and clear callbacks all act on the view chosen by
 * getForegroundView. onSwiped hands the finished swipe, with the row's adapter position, to the
 * listener given at construction.
 */
package com.lorlerex.listener;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.adapters.FlightTrackerAdapter;

/**
 * Swipe to remove for the flight tracker list. Only the row's foreground card slides, uncovering
 * what lies behind it; section headers cannot be swiped. Dragging is not supported.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Set once in the constructor. It must not be null, because onSwiped calls it directly.
     */
    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Reached only if the constructor's dragDirs allow dragging.
        return true;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns swiping off for that holder, as for section headers. Flight rows get
        // the swipe directions passed to the constructor.
        if (!(viewHolder instanceof FlightTrackerAdapter.ItemViewHolder))
            return 0;
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper also passes null here when a gesture ends, so this check avoids
        // dereferencing it. Resetting the view at that point is left to clearView.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(getForegroundView(viewHolder));
        }
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Draws over the same view that onChildDraw moves, so both stay in step.
        getDefaultUIUtil().onDrawOver(c, recyclerView, getForegroundView(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Resets the view that was moved, so a cancelled swipe puts the card back in place.
        getDefaultUIUtil().clearView(getForegroundView(viewHolder));
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only the foreground card is translated by dX, so the row's background stays put and
        // shows through. For example, dX = -200 shifts the card 200 px left.
        getDefaultUIUtil().onDraw(c, recyclerView, getForegroundView(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the adapter changed during
        // the swipe. The listener receives that value as is.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    /**
     * The card of a flight row; any other row moves as a whole.
     */
    private View getForegroundView(RecyclerView.ViewHolder viewHolder) {
        // This check must match the one in getSwipeDirs, so that the view which moves is the card
        // of a swipable row.
        if (viewHolder instanceof FlightTrackerAdapter.ItemViewHolder)
            return ((FlightTrackerAdapter.ItemViewHolder) viewHolder).cardview_foreground;
        return viewHolder.itemView;
    }

    public interface RecyclerItemTouchHelperListener {
        /**
         * position is the adapter position at the moment the swipe completed.
         */
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
