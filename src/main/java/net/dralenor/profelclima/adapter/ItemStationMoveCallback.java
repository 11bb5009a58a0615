/*
 * Connects ItemTouchHelper to the station list adapter: rows are dragged up or down after a long
 * press, and swiping is off. Every move, drag start and drag end is forwarded to the contract. The
 * casts require the RecyclerView's holders to be StationAdapter.ViewHolder.
 */
package net.dralenor.profelclima.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemStationMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);
        void onRowSelected(StationAdapter.ViewHolder myViewHolder);
        void onRowClear(StationAdapter.ViewHolder myViewHolder);
    }

    public ItemStationMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //Solo arrastrar arriba / abajo, sin deslizar
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move happened, so dragging continues from
        // the new position. The adapter's onRowMoved has to move the item for that to hold.
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //Deslizar no esta habilitado
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends this is called with IDLE; that case is left to clearView, which calls
        // onRowClear.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onRowSelected((StationAdapter.ViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mAdapter.onRowClear((StationAdapter.ViewHolder) viewHolder);
    }
}
