/*
 * Shows a dialog with one text field; its send button builds a plain-text ACTION_SEND intent, with
 * the login from the fragment arguments in the subject and the typed text as the body, and opens a
 * chooser for it.
 */
package com.valvidor.lib.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.valvidor.lib.R;

/**
 * Asks for a message and hands it, signed with the user's login, to an app that sends it.
 */
public class FeedbackFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private EditText messageField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fresh field is made for each dialog; onClick reads it, so the dialog must exist before
        // a click can arrive.
        messageField = new EditText(getActivity());
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.feedback_title)
                .setView(messageField)
                .setPositiveButton(R.string.feedback_send, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Precondition: the caller must set arguments holding the login under this key.
        String login = getArguments().getString("ARG_USER_LOGIN");
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, login))
                .putExtra(Intent.EXTRA_TEXT, messageField.getText().toString());
        startActivity(Intent.createChooser(send, getString(R.string.feedback_send)));
    }
}
