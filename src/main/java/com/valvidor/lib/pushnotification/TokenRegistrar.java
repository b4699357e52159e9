package com.valvidor.lib.pushnotification;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.valvidor.lib.ActivityUtils;
import com.valvidor.lib.PushPrefs;
import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.api.DeviceApi;
import com.valvidor.lib.exception.RegistrationException;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;

import java.io.IOException;

/**
 * Registers this installation's push token with the backend, and drops an old one.
 */
public final class TokenRegistrar {

    private TokenRegistrar() {
    }

    /**
     * Gets the sender's token and registers it as this installation's device; the token is kept in
     * PushPrefs once the backend has it.
     */
    public static void registerToken(final Context context, String senderId) throws RegistrationException {
        final String token;
        try {
            token = InstanceID.getInstance(context).getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
        } catch (IOException e) {
            throw new RegistrationException(e);
        }
        String installationId = EventTracker.getInstance(context).getInstallationUuid();
        new DeviceApi(context).createDevice(installationId, ActivityUtils.getPackageName(context), token,
                new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(ApiResponse response, Void result) {
                        PushPrefs.setRegistrationToken(context, token);
                    }

                    @Override
                    public void onError(ApiError error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Drops the stored token: it is deleted for the sender and forgotten. The backend replaces the
     * device's token at the next registration.
     */
    public static void unregisterToken(Context context, String token, String senderId) throws RegistrationException {
        try {
            InstanceID.getInstance(context).deleteToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
        } catch (IOException e) {
            throw new RegistrationException(e);
        }
        if (token.equals(PushPrefs.getRegistrationToken(context))) {
            PushPrefs.setRegistrationToken(context, null);
        }
    }
}
