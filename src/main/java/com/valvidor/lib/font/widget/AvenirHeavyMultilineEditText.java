/*
 * Heavy-face EditText that keeps the keyboard's action button available for multi-line input. It
 * also lets a registered listener take the Back key before the input method handles it.
 */
package com.valvidor.lib.font.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.valvidor.lib.font.OnBackPressedListener;

/** Allows customizing the IME action button and adds back button detection. */
public final class AvenirHeavyMultilineEditText extends AvenirHeavyEditText {

    /**
     * Null until setOnBackPressedListener is called; onKeyPreIme skips the callback while it is
     * null.
     */
    private OnBackPressedListener backPressedListener;

    public AvenirHeavyMultilineEditText(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Clearing the flag after super has filled outAttrs makes the keyboard show the configured
        // action button instead of a plain Enter key.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && backPressedListener != null) {
            handled = backPressedListener.onBackPressed();
        }
        // Back is consumed only when the listener returns true. Otherwise, or when no listener is
        // set, the normal pre-IME handling runs.
        return handled || super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }
}
