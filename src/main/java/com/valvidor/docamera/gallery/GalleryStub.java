/*
 * Empty package-private class with no members.
 */
package com.valvidor.docamera.gallery;

class GalleryStub {}
