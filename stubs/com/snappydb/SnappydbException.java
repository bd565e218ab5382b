// Stands in for SnappyDB's SnappydbException: any failure of the key-value store.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String detailMessage) {
        super(detailMessage);
    }
}
