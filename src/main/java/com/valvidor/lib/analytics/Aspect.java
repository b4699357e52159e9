/*
 * Tags an event with where it came from; toString gives the label sent as its aspect value.
 */
package com.valvidor.lib.analytics;

public enum Aspect
{
	NONE(""),
	WIDGET("widget"),
	HOVER("floating_button"),
	SHARE_INTENT("share_intent");

	String label;

	private Aspect(String label)
	{
		this.label = label;
	}

	@Override
	public String toString()
	{
		return label;
	}
}
