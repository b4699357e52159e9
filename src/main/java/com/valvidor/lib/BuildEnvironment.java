/*
 * Build kinds that AppSettings.init passes on to EnvironmentProvider.configure.
 */
package com.valvidor.lib;

public enum BuildEnvironment {
	DEBUG, DEVELOPMENT, RELEASE
}
