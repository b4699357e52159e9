package com.valvidor.lib.api.object;

import com.google.gson.annotations.SerializedName;

/**
 * Device registration sent to the server.
 */
public class RequestDevice {

    /**
     * Registration token.
     */
    @SerializedName("registration_id")
    public final String registrationId;

    /**
      * Device token of user's installation.
      */
    @SerializedName("device_token")
    public final String deviceToken;

    /**
     * Mobile app id of this installation.
     */
    @SerializedName("mobile_app_id")
    public final String mobileAppId;

    /**
     * Constructor for RequestDevice
     *
     * @param deviceToken Device token of user's installation.
     * @param mobileAppId Mobile app id of this installation.
     * @param registrationToken Registration token.
     */
    public RequestDevice(String deviceToken, String mobileAppId, String registrationToken) {
        // The argument order differs from the field order. The last argument, registrationToken,
        // is serialized as "registration_id", and the first as "device_token".
        this.deviceToken = deviceToken;
        this.mobileAppId = mobileAppId;
        this.registrationId = registrationToken;
    }
}
