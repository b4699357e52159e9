/*
 * Three decision states: pending, decided, or none.
 */
package com.valvidor.docamera.controllers;

enum DecisionState {
    PENDING, DECIDED, NONE
}
