// Stands in for ksoap2-android's org.ksoap2.serialization.PropertyInfo: one named request parameter.
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The type is kept but not written: the envelopes here use implicit types. */
    public void setType(Object type) {
        this.type = type;
    }

    public String toString() {
        return name + " : " + value;
    }
}
