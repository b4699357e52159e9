package com.valvidor.lib.dolib.controller;

import android.view.View;

import com.valvidor.lib.database.ChannelStore;
import com.valvidor.lib.dolib.IdRes;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;
import com.valvidor.lib.images.ImageLoader;
import com.valvidor.lib.object.Channel;

/**
 * One personal recipe's card in the overlay list. The card itself is the content view that a swipe
 * moves; its icon section opens the recipe for editing.
 */
public class OverlayCardController {

  private final RecipeDoCardView card;

  public OverlayCardController(RecipeDoCardView card) {
    this.card = card;
  }

  /**
   * Without swiping there is no background to reveal behind the card.
   */
  public void setSwipeEnabled(boolean enabled) {
    View background = ((View) card.getParent()).findViewById(IdRes.dummy_background);
    background.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  public View getContentView() {
    return card;
  }

  public void setTitle(String title) {
    card.setCardName(title);
  }

  public void setChannelId(String channelId) {
    Channel channel = ChannelStore.getChannel(channelId);
    if (channel != null) {
      ImageLoader.load(card.getContext(), card.getChannelIconView(), channel.variantImageUrl);
      card.setChannel(channel);
    }
  }

  public void setChannelClickListener(View.OnClickListener listener) {
    card.getSectionIcons().setOnClickListener(listener);
  }

  public void hideContents() {
    card.setAlpha(0f);
  }

  public void animateIn(long delay) {
    card.animate().alpha(1f).setStartDelay(delay).setDuration(250L).start();
  }

  public void animateOut(long delay) {
    card.animate().alpha(0f).setStartDelay(delay).setDuration(250L).start();
  }
}
