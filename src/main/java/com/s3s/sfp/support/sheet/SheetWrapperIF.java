/*
 * Lets holders of a parsed Sheet, such as Phrase, expose it.
 */
package com.s3s.sfp.support.sheet;

public interface SheetWrapperIF {
	Sheet getSheet();
}
