/*
 * Unchecked exception with the four usual RuntimeException constructors, each passing its message
 * and cause straight up, so code that throws it need not declare it.
 */
package com.telvanor.http.exception;

public class NetErrorException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public NetErrorException() {
		super();
	}
	
    public NetErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetErrorException(String detailMessage) {
        super(detailMessage);
    }

    public NetErrorException(Throwable throwable) {
        super(throwable);
    }
}
