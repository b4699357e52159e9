/*
 * Handles the reply to a ValidateController validation request. Success tracks a validate_success
 * event, lets the controller finish and clears the errors on both fields of the validation result
 * through FormValidator. On failure, an error whose ApiResponse holds no response is shown as a
 * network error; any other error goes to handleError with the result, validation type and isNew
 * flag this callback was built with.
 */
package com.valvidor.lib.controller;

import android.widget.EditText;

import com.valvidor.lib.analytics.EventTracker;
import com.valvidor.lib.controller.validation.ValidationResult;
import com.valvidor.lib.network.ApiCallback;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiResponse;
import com.valvidor.lib.settings.FormValidator;
import com.valvidor.lib.settings.ValidationType;

class ValidateCallback implements ApiCallback<Void> {

    final ValidateController controller;
    final ValidationResult validationResult;
    final ValidationType request;
    final boolean isNew;

    ValidateCallback(ValidateController controller, ValidationResult validationResult, ValidationType request, boolean isNew) {
        this.controller = controller;
        this.validationResult = validationResult;
        this.request = request;
        this.isNew = isNew;
    }

    @Override
    public void onSuccess(ApiResponse response, Void body) {
        EventTracker.getInstance(controller.context).trackEvent("validate_success");
        controller.finishValidation();
        FormValidator.clearErrors(new EditText[]{validationResult.firstField, validationResult.secondField});
    }

    @Override
    public void onError(ApiError error) {
        if (error.getApiResponse().getResponse() == null) {
            controller.showNetworkError();
        } else {
            controller.handleError(error, validationResult, request, isNew);
        }
    }
}
