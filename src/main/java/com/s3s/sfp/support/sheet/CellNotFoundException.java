package com.s3s.sfp.support.sheet;

/**
 * Declared by the make methods. In the lookup shown, a missing language cell yields null rather
 * than this exception, and PhraseAccessor rethrows it after printing.
 */
public class CellNotFoundException extends Exception {

	/**
	 * Sharing this value with the other sheet exceptions is harmless, because serialization also
	 * matches the class name.
	 */
	static final long serialVersionUID = -3187516993124229948L;

	/** Constructor */
	public CellNotFoundException() {}

	/**
	 * Constructor
	 *
	 * @param message
	 */
	public CellNotFoundException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 *
	 * @param message
	 * @param cause
	 */
	public CellNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor
	 *
	 * @param cause
	 */
	public CellNotFoundException(Throwable cause) {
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
	protected CellNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	
	
}
