package com.valvidor.lib.object;

import java.util.LinkedHashMap;

/**
 * A personal recipe's trigger field values ("trigger_fields"), keyed by field name, as the
 * backend sends them.
 */
public class PersonalRecipe$TriggerFields extends LinkedHashMap<String, Object> {
}
