package com.valvidor.lib.events;

/**
 * Posted when a deep link reports that a service (channel) was activated on the web.
 */
public class ServiceActivatedEvent {
	public final String serviceId;
	public final String link;

	public ServiceActivatedEvent(String serviceId, String link) {
		this.serviceId = serviceId;
		this.link = link;
	}
}
