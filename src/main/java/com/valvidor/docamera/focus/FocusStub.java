/*
 * Empty package-private class with no members.
 */
package com.valvidor.docamera.focus;

class FocusStub {}
