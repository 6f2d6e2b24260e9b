/*
 * Chooses between flagging a row as deleted and removing it.
 */
package com.s3s.sfp.service.jpa;

public enum EDeleteType {
	LOGICAL, PHYSICAL
}
