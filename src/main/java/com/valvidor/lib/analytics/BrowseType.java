/*
 * Five browse kinds; their order here fixes each ordinal().
 */
package com.valvidor.lib.analytics;

public enum BrowseType
{
	COLLECTION, CREATE, RECOMMENDED, CHANNEL, SEARCH
}
