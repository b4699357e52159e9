/*
 * Turns server validation errors into field markers and a single error message. validate picks one
 * message with selectFieldValue. applyValidation then puts an error icon on the matching EditText
 * or clears it, reports the message through ValidationCallbacks, and fills a Credentials whose
 * login holds a field key and whose password holds the message. If both Credentials fields stay
 * null, no error was recorded.
 */
package com.valvidor.lib.settings;

import android.text.TextUtils;
import android.widget.EditText;

import com.valvidor.lib.R;
import com.valvidor.lib.controller.login.ValidationResult;
import com.valvidor.lib.object.UserValidation;

public class FormValidator {

    public static Credentials validate(ValidationResult result, UserValidation validation, ValidationType type, boolean hadEmailStatus, ValidationCallbacks callbacks) {
        // Callbacks are checked up front because applyValidation calls them without a null test.
        if (callbacks == null) {
            throw new NullPointerException("ValidationCallbacks cannot be null");
        }

        final Credentials out = new Credentials();
        // For CREATE, the selected value only decides whether the login and password lists are
        // examined; its text is never reported.
        applyValidation(result, validation, type, out, selectFieldValue(result, validation, type), hadEmailStatus, callbacks);
        return out;
    }

    private static void applyValidation(ValidationResult result, UserValidation validation, ValidationType type, Credentials out, String value, boolean hadEmailStatus, ValidationCallbacks callbacks) {
        if (value != null) {

            // Example: CREATE with an email error and a filled loginField, but no login or
            // password errors, yields a non-null value, yet nothing is marked and out stays empty.
            if (ValidationType.CREATE.equals(type)) {

                // Login errors take priority: when both lists are non-empty, both fields get the
                // icon, but only the first login message is reported and returned.
                boolean errorSet = false;

                if (validation.login != null && validation.login.size() > 0) {
                    markError(result.loginField);
                    errorSet = true;
                    callbacks.onValueChecked(validation.login.get(0));
                    out.setLogin("login").setPassword(validation.login.get(0));
                }

                if (validation.password != null && validation.password.size() > 0) {
                    markError(result.passwordField);
                    if (!errorSet) {
                        callbacks.onValueChecked(validation.password.get(0));
                        out.setLogin("password").setPassword(validation.password.get(0));
                    }
                }
            } else {

                // For EMAIL and PASSWORD the value is reported and its field marked. LOGIN has no
                // case below, so it is reported while no field is marked and out stays empty.
                callbacks.onValueChecked(value);

                switch (type) {
                    case EMAIL:
                        markError(result.loginField);
                        out.setLogin("email").setPassword(value);
                        break;
                    case PASSWORD:
                        markError(result.passwordField);
                        out.setLogin("password").setPassword(value);
                        break;
                }
            }
        } else {
            // With no value, EMAIL and PASSWORD clear their own field's icon, while CREATE and
            // LOGIN leave the icons as they are.
            switch (type) {
                case EMAIL:
                    clearErrors(new EditText[]{result.loginField});
                    break;
                case PASSWORD:
                    clearErrors(new EditText[]{result.passwordField});
                    break;
            }
        }
    }

    private static String selectFieldValue(ValidationResult result, UserValidation validation, ValidationType type) {
        // Email, then password, then login are tried, and the first match wins. Each also needs
        // its field to exist and hold text, so an error on an empty field is ignored. Example:
        // PASSWORD with password errors but an empty passwordField returns null.
        if ((ValidationType.CREATE.equals(type) || ValidationType.EMAIL.equals(type)) && validation.email != null && validation.email.size() > 0 && result.loginField != null && !TextUtils.isEmpty(result.loginField.getText())) {
            return validation.email.get(0);
        } else if ((ValidationType.CREATE.equals(type) || ValidationType.PASSWORD.equals(type) || ValidationType.LOGIN.equals(type)) && validation.password != null && validation.password.size() > 0 && result.passwordField != null && !TextUtils.isEmpty(result.passwordField.getText())) {
            return validation.password.get(0);
        } else if (ValidationType.LOGIN.equals(type) && validation.login != null && validation.login.size() > 0 && result.loginField != null && !TextUtils.isEmpty(result.loginField.getText())) {
            return validation.login.get(0);
        }

        return null;
    }

    public static void markError(EditText et) {
        // Sets the error drawable at the right-hand position and removes any other compound
        // drawables the field had.
        et.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_yellow_error, 0);
    }

    public static void clearErrors(EditText[] fields) {
        // Null entries are skipped, whereas markError needs a non-null field.
        for (EditText et : fields) {
            if (et != null) {
                et.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
