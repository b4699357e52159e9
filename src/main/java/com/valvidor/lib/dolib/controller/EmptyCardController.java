package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.dolib.view.EmptyCardView;

/**
 * The overlay's first row, the card that adds a recipe. It fades in and out with the recipe cards.
 */
public class EmptyCardController extends ViewController {

  public EmptyCardController(EmptyCardView view) {
    super(view);
  }

  public void hideContents() {
    getView().setAlpha(0f);
  }

  public void animateIn(long delay) {
    getView().animate().alpha(1f).setStartDelay(delay).setDuration(250L).start();
  }

  public void animateOut(long delay) {
    getView().animate().alpha(0f).setStartDelay(delay).setDuration(250L).start();
  }
}
