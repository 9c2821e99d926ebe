/*
 * Immutable event with a string type and an untyped value that the receiver casts according to the
 * type.
 */
package com.jaltenor.forfunindia.models.eventmodels;

/**
 * An EventBus event with a type and a value, such as EVENT_TYPE_COMMENT with the new count.
 */
public class Events {
    private final String type;
    private final Object value;

    public Events(String type, Object value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
