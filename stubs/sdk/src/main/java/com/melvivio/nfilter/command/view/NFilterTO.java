// Stand-in for the nFilter secure keypad SDK (not served): what the keypad reports after each key.
package com.melvivio.nfilter.command.view;

/**
 * One keypad result: the focus the keypad was opened with, the field name, how many digits are
 * entered and the entered digits (the stand-in does not encrypt them).
 */
public class NFilterTO {
    private final long focus;
    private final byte[] fieldName;
    private final int plainLength;
    private final String encData;

    public NFilterTO(long focus, byte[] fieldName, int plainLength, String encData) {
        this.focus = focus;
        this.fieldName = fieldName;
        this.plainLength = plainLength;
        this.encData = encData;
    }

    public long getFocus() {
        return focus;
    }

    public byte[] getFieldName() {
        return fieldName;
    }

    public int getPlainLength() {
        return plainLength;
    }

    public String getEncData() {
        return encData;
    }
}
