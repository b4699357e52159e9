/*
 * Carries a personal recipe to a wearable as a Parcelable, with its image as a Wearable Asset and
 * its type as an int.
 */
package com.valvidor.sharewear;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.Asset;

public final class WearDoPersonalRecipe implements Parcelable {

    public static final Creator<WearDoPersonalRecipe> CREATOR = new WearDoPersonalRecipeCreator();
    public final String id;
    public final String title;
    public final String description;
    public final Asset image;
    public final int type;

    public WearDoPersonalRecipe(String id, String title, String description, Asset image, int type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so whatever reads it must take the fields in exactly this
        // order.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(image,0);
        dest.writeInt(type);
    }

    @Override
    public boolean equals(Object o) {
        // Two recipes are equal when their id and description match; the title, image and type are
        // ignored.
        boolean equal = true;
        if (o != this) {
            if (!(o instanceof WearDoPersonalRecipe)) {
                return false;
            }
            WearDoPersonalRecipe other = (WearDoPersonalRecipe) o;
            equal = other.id.equals(id)
                    && other.description.equals(description);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Because id is part of equality, hashing on id alone keeps equal objects in the same
        // bucket.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return WearDoPersonalRecipe.class.getSimpleName() + " id: " + id + " title: " + title;
    }
}
