package com.s3s.sfp.support.sheet;

/**
 * Thrown by SheetFactory.buildHeaderList when a cell is absent within the counted header cells,
 * e.g. an empty gap between two header cells.
 */
public class HeaderCellNullException extends Exception {

	static final long serialVersionUID = -3187516993124229948L;

	/** Constructor */
	public HeaderCellNullException() {}

	/**
	 * Constructor
	 *
	 * @param message
	 */
	public HeaderCellNullException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 *
	 * @param message
	 * @param cause
	 */
	public HeaderCellNullException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor
	 *
	 * @param cause
	 */
	public HeaderCellNullException(Throwable cause) {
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
	protected HeaderCellNullException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	
	
}
