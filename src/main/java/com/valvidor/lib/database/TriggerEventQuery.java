/*
 * Reads every stored trigger event as a Sprinkles CursorList, and deletes all trigger_event rows
 * with one unfiltered DELETE.
 */
package com.valvidor.lib.database;

import com.valvidor.lib.object.TriggerEvent;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.Query;
import se.emilsjolander.sprinkles.SqlStatement;

public class TriggerEventQuery {

	public static CursorList<TriggerEvent> getAllTriggerEvents() {
		return Query.all(TriggerEvent.class).get();
	}

	public static void deleteAllTriggerEvents() {
		new SqlStatement("DELETE FROM trigger_event").execute();
	}
}
