/*
 * Callback that receives the new orientation in degrees when its view rotates.
 */
package com.valvidor.docamera;

public interface RotationCallback {

	void onRotationChanged(int orientation);

}
