/*
 * Marker class with no fields; only its type carries any meaning.
 */
package com.beltetor.huilanternbookpark.readbook.model.eventbus;

public class StyleChangeEvent {
}
