/*
 * Mapped superclass whose creator, creation time, last modifier and last modification time columns
 * are filled by Spring Data's AuditingEntityListener when an entity is persisted or updated.
 */
package com.s3s.sfp.service.jpa.entiry;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@MappedSuperclass
@EntityListeners(AuditingEntityListener.class)
@Getter @Setter
public abstract class AuditingEntity extends DefaultEntity {
    /**
     * Written once at insert: updatable = false keeps later updates from changing the creator or
     * the creation time.
     */
    @CreatedBy
    @Column(nullable = false, updatable = false)
    private String regId;

    @CreatedDate
    @Column(nullable = false, updatable = false)
    private LocalDateTime regDt;

    @LastModifiedBy
    @Column
    private String modId;

    @LastModifiedDate
    @Column
    private LocalDateTime modDt;
}
