/*
 * Empty mapped superclass that serves as the common type bound for entities.
 */
package com.s3s.sfp.service.jpa.entiry;

import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class DefaultEntity {

}
