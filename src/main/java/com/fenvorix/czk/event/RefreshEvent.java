/*
 * Declares an empty event type that carries no data beyond its own type.
 */
package com.fenvorix.czk.event;

public class RefreshEvent {
}
