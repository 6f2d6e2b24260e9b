/*
 * Adds a one-character delete flag to audited entities and makes sure the flag has a value before
 * the first insert.
 */
package com.s3s.sfp.service.jpa.entiry;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.ColumnDefault;

@MappedSuperclass
@Getter @Setter(AccessLevel.PUBLIC)
public abstract class LogicalDeleteEntity extends AuditingEntity {

    @PrePersist
    public void prePersist() {
        // Null or empty becomes "N" just before persist, so a row inserted without a flag gets "N"
        // while a given value such as "Y" is kept.
        if (StringUtils.isEmpty(delYn)) {
            delYn = "N";
        }
    }

    @Column(length = 1)
    @ColumnDefault("'N'")
    private String delYn;
}
