package com.s3s.sfp.support.sheet;

/**
 * Thrown by buildHeaderList when the first row of the sheet does not exist. build catches it and
 * returns an empty Sheet.
 */
public class HeaderRowNullException extends Exception {

	static final long serialVersionUID = -3187516993124229948L;

	/** Constructor */
	public HeaderRowNullException() {}

	/**
	 * Constructor
	 *
	 * @param message
	 */
	public HeaderRowNullException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 *
	 * @param message
	 * @param cause
	 */
	public HeaderRowNullException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor
	 *
	 * @param cause
	 */
	public HeaderRowNullException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor
	 *
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected HeaderRowNullException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	
	
}
