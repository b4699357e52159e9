/*
 * Runnable that opens ProfileActivity for the given login and user id with the animate flag set,
 * and plays a right-to-left slide; request code 20 lets the result be told apart when it returns
 * to the activity.
 */
package com.valvidor.lib.activity;

import android.content.Intent;

import com.valvidor.lib.R;

class ProfileOpenTask implements Runnable {

    final WebHybridActivity activity;
    final String login;
    final String userId;

    ProfileOpenTask(WebHybridActivity activity, String login, String userId) {
        this.activity = activity;
        this.login = login;
        this.userId = userId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("com.valvidor.lib.web.profile.LOGIN", login);
        intent.putExtra("com.valvidor.lib.web.profile.USER_ID", userId);
        intent.putExtra("com.valvidor.lib.web.profile.ANIMATE", true);
        activity.startActivityForResult(intent, 20);
        // overridePendingTransition only applies to a launch when it is called right after
        // startActivity, so it must stay after the call above.
        activity.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.small_slide_out_right_to_left);
    }
}
