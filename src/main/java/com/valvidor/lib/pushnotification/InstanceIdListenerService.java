/*
 * Responds to an instance ID token refresh by unregistering the stored registration token, when
 * one exists, and then registering a new one with the configured sender ID.
 */
package com.valvidor.lib.pushnotification;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.valvidor.lib.PushPrefs;
import com.valvidor.lib.config.EnvironmentProvider;
import com.valvidor.lib.exception.RegistrationException;
import com.valvidor.lib.exception.StorageException;

public final class InstanceIdListenerService extends InstanceIDListenerService {

    // Handles a previously stored token first, if there is one, then registers again.
    @Override
    public void onTokenRefresh() {
        try {
            EnvironmentProvider settings = EnvironmentProvider.getInstance(this);

            String token = PushPrefs.getRegistrationToken(this);
            if (token != null) {
                TokenRegistrar.unregisterToken(this, token, settings.senderId);
            }
            TokenRegistrar.registerToken(this, settings.senderId);
        } catch (RegistrationException | StorageException e) {
            e.printStackTrace();
        }
    }
}
