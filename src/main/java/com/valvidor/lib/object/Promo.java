/*
 * Holds exactly one of three promo kinds: a collection id, a shared recipe or an app. The
 * constructor rejects any other mix, the is methods report which kind is present, and each getter
 * throws AssertionError when asked for another kind. Equality and hashing go by the id of
 * whichever kind is set.
 */
package com.valvidor.lib.object;

/**
 * A {@code Promo} may only contain a single promo.
 */
public class Promo {
  /**
   * Exactly one of these three is non-null for the object's whole life, since they are final and
   * checked at construction.
   */
  private final PromoBanner.CollectionId collectionId;
  private final SharedRecipe sharedRecipe;
  private final PromoBanner.App app;

  public Promo(PromoBanner.CollectionId collectionId, SharedRecipe sharedRecipe, PromoBanner.App app) {
    verifyParams(collectionId, sharedRecipe, app);
    this.collectionId = collectionId;
    this.sharedRecipe = sharedRecipe;
    this.app = app;
  }

  public boolean isCollectionId() {
    return collectionId != null;
  }

  public boolean isSharedRecipe() {
    return sharedRecipe != null;
  }

  public boolean isApp() {
    return app != null;
  }

  public PromoBanner.CollectionId getCollectionId() {
    if (!isCollectionId()) {
      throw new AssertionError("Not a " + PromoBanner.CollectionId.class.getSimpleName());
    }
    return collectionId;
  }

  public SharedRecipe getSharedRecipe() {
    if (!isSharedRecipe()) {
      throw new AssertionError("Not a " + SharedRecipe.class.getSimpleName());
    }
    return sharedRecipe;
  }

  public PromoBanner.App getApp() {
    if (!isApp()) {
      throw new AssertionError("Not a " + PromoBanner.App.class.getSimpleName());
    }
    return app;
  }

  /**
   * Example: (null, recipe, null) passes; (id, recipe, null) throws "multiple parameters non-null"
   * at the second value; three nulls throw "all parameters null".
   */
  private static void verifyParams(Object... params) {
    Object nonNull = null;
    for (Object param : params) {
      if (param != null) {
        if (nonNull != null) {
          throw new AssertionError("multiple parameters non-null");
        }
        nonNull = param;
      }
    }
    if (nonNull == null) {
      throw new AssertionError("all parameters null");
    }
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Promo)) return false;

    Promo promo = (Promo) o;
    // Promos of different kinds fall through every branch and are unequal even if their ids match.
    if (collectionId != null && promo.collectionId != null) {
      return collectionId.id == promo.collectionId.id;
    } else if (sharedRecipe != null && promo.sharedRecipe != null) {
      return sharedRecipe.id.equals(promo.sharedRecipe.id);
    } else if (app != null && promo.app != null) {
      return app.id.equals(promo.app.id);
    }

    return false;
  }

  @Override public int hashCode() {
    if (collectionId != null) {
      return ((Long) collectionId.id).hashCode();
    } else if (sharedRecipe != null) {
      return sharedRecipe.id.hashCode();
    } else if (app != null) {
      return app.id.hashCode();
    }
    // A constructed Promo never reaches this line, because verifyParams already rejects the
    // all-null case.
    throw new RuntimeException("empty promo");
  }
}
