/*
 * Checked exception carrying a caller-given message in a private field; super() gets none, and the
 * getMessage override returns the field.
 */
package com.solvelor.smartpeace.gathersx.exception;

/**
 * <p>Description: SD不可用异常</p>
 */
public class SDUnavailableException extends Exception
{
    private String msg = null;

    public SDUnavailableException(String message)
    {
        super();
        msg = message;
    }

    @Override
    public String getMessage()
    {
        return msg;
    }
}
