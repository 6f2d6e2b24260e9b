package com.s3s.sfp.support.sheet;

/**
 * Declared by the make methods for a row that cannot be found. PhraseAccessor prints it and then
 * rethrows it unchanged to the caller.
 */
public class RowNotFoundException extends Exception {

	static final long serialVersionUID = -3187516993124229948L;

	/** Constructor */
	public RowNotFoundException() {}

	/**
	 * Constructor
	 *
	 * @param message
	 */
	public RowNotFoundException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 *
	 * @param message
	 * @param cause
	 */
	public RowNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor
	 *
	 * @param cause
	 */
	public RowNotFoundException(Throwable cause) {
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
	protected RowNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	
	
}
