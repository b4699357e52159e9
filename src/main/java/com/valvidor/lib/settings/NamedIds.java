/*
 * Pairs a name with an array of id strings; the array is stored as given.
 */
package com.valvidor.lib.settings;

final class NamedIds {

    final String name;
    final String[] ids;

    NamedIds(String name, String[] ids) {
        this.name = name;
        this.ids = ids;
    }
}
