/*
 * Drives long-press drag reordering of the overlay's recipe rows through ItemTouchHelper, with
 * swiping turned off. The first row, the last row and, while the reorder prompt shows, the second
 * row can neither be dragged nor dropped on. Each move shifts the item in the adapter at once.
 * Only when the drag ends does clearView compare the start and end positions, both less the
 * adapter's header count, and ask the overlay to save the new order. onSelectedChanged must run
 * first to record the start.
 */
package com.valvidor.lib.dolib.controller;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.valvidor.lib.dolib.adapter.PersonalRecipeAdapter;
import com.valvidor.lib.dolib.adapter.PersonalRecipeViewHolder;

class ReorderCallback extends ItemTouchHelper.Callback {
  final RecipeOverlay overlay;
  /**
   * Start of the current drag as a recipe index (adapter position minus header count); set when a
   * drag is selected and read when it ends.
   */
  private int dragFromPosition;

  ReorderCallback(RecipeOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return true;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    int position = viewHolder.getAdapterPosition();
    // Example with 6 items and the prompt shown: positions 0, 1 and 5 return 0, so only 2 to 4 can
    // be dragged.
    if (position == 0
        || (position == 1 && overlay.adapter.isReorderPromptVisible())
        || position == (recyclerView.getAdapter().getItemCount() - 1)) {
      return 0;
    } else {
      // Vertical drag only; no swipe directions are given.
      return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }
  }


  @Override
  public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder source,
      RecyclerView.ViewHolder target) {
    int targetPosition = target.getAdapterPosition();
    // Mirrors getMovementFlags, so no row is dropped onto a fixed slot.
    return (!overlay.adapter.isReorderPromptVisible() || targetPosition != 1)
        && targetPosition != 0
        && targetPosition != (recyclerView.getAdapter().getItemCount() - 1);
  }

  @Override public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    // No-op
  }

  @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
      RecyclerView.ViewHolder target) {
    // Move the dragged item in the adapter
    int fromPosition = source.getAdapterPosition();
    int toPosition = target.getAdapterPosition();

    // A move onto itself, or with a row that has lost its adapter position, is refused and the
    // adapter is left untouched.
    if (fromPosition == toPosition) {
      return false;
    }

    if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
      return false;
    }
    ((PersonalRecipeAdapter) recyclerView.getAdapter()).moveItem(fromPosition, toPosition);

    return true;
  }

  @Override public void clearView(RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // Undoes the 1.03 lift applied in onSelectedChanged.
    if (viewHolder.itemView.getScaleX() != 1.0f) {
      viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f)
          .setInterpolator(new FastOutSlowInInterpolator()).setDuration(150L).start();
    }

    int toPosition = viewHolder.getAdapterPosition();
    int offsetPosition = toPosition - overlay.adapter.getHeaderCount();
    // Example: header count 1 and a drag from adapter position 3 (dragFromPosition 2) dropped at 5
    // gives offset 4, so the move from 2 to 4 is saved; dropping back at 3 saves nothing.
    if (toPosition != RecyclerView.NO_POSITION && dragFromPosition != offsetPosition) {
      overlay.saveRecipeOrder(dragFromPosition, offsetPosition, overlay.adapter.getRecipes());
    }
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // viewHolder is null when the drag ends, and then only the superclass runs.
    if (viewHolder != null) {
      viewHolder.itemView.animate().scaleX(1.03f).scaleY(1.03f)
          .setInterpolator(new FastOutSlowInInterpolator()).setDuration(150L).start();
      // A row that was swiped open is closed before it is dragged.
      overlay.adapter.resetSwipe((PersonalRecipeViewHolder) viewHolder);
      if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
        dragFromPosition = viewHolder.getAdapterPosition() - overlay.adapter.getHeaderCount();
      }
    }
    super.onSelectedChanged(viewHolder, actionState);
  }

}
