package com.telrorix.shield.downloads.entity;

/**
 * A checked exception that carries a string errorCode alongside the usual message and cause.
 */
public class DiceShieldError extends Exception {

    public final String errorCode;

    public DiceShieldError(final String errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DiceShieldError(final String errorCode, final String message, final Exception e) {
        super(message, e);
        this.errorCode = errorCode;
    }

    public DiceShieldError(final String errorCode, final Exception e) {
        super(e);
        this.errorCode = errorCode;
    }

    /**
     * With no code given, the error defaults to the code "-1".
     */
    public DiceShieldError(String s) {
        this("-1", s);
    }
}
