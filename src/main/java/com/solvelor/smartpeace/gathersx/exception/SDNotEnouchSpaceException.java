/*
 * Checked exception whose message is kept in its own field and returned by getMessage, not given
 * to the superclass.
 */
package com.solvelor.smartpeace.gathersx.exception;

/**
 * <p>Description: SD异常</p>
 */
public class SDNotEnouchSpaceException extends Exception
{
    private String msg = null;

    public SDNotEnouchSpaceException(String message)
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
