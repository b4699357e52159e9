package com.valvidor.lib.settings;

/**
 * Setters return this for chaining. FormValidator stores the marked field's name and its
 * message.
 */
public class FieldError {

    private String field;
    private String message;

    public FieldError setField(String field) {
        this.field = field;
        return this;
    }

    public FieldError setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public boolean isComplete() {
        return field != null && message != null;
    }
}
