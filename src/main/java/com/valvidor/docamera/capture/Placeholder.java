/*
 * Declares an empty package-private class with no members.
 */
package com.valvidor.docamera.capture;

class Placeholder {
}
