/*
 * Decides which validation lists and fields FormValidator examines; CREATE covers login, password
 * and email together.
 */
package com.valvidor.lib.settings;

public enum ValidationType {
    EMAIL, PASSWORD, CREATE, LOGIN
}
