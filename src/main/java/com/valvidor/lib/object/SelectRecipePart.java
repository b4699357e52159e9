/*
 * Maps each recipe part to its plural string; fromString reverses this by exact, case-sensitive
 * match.
 */
package com.valvidor.lib.object;

/**
 * Indicates the type of recipe part.
 */
public enum SelectRecipePart {
    TRIGGER("triggers"),
    ACTION("actions");

    private final String value;
    SelectRecipePart(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
    public static SelectRecipePart fromString(String partType) {
        if (partType.equals(TRIGGER.getValue())) {
            return TRIGGER;
        } else if (partType.equals(ACTION.getValue())) {
            return ACTION;
        } else {
            // Any other string, such as "Triggers", is rejected here.
            throw new IllegalArgumentException(partType + " doesn't match any Type");
        }
    }
}
