package com.s3s.sfp.settings;

import com.s3s.sfp.security.handler.SessionHandler;

import java.util.Optional;

import org.springframework.data.domain.AuditorAware;

/**
 * Jpa 의 auditing 을 위한 HistoryEntity 의 Interface 구현<br>
 * <code>@CreatedBy : sessionHandler 에서 세션정보를 가져와 등록자 정보 기입</code><br>
 * <code>@LastModifiedBy : sessionHandler 에서 세션정보를 가져와 수정자 정보 기입</code>
 */
public class AuditorAwareImpl implements AuditorAware<String> {
    @Override
    public Optional<String> getCurrentAuditor() {
        // A null user id gives an empty Optional, so auditing leaves the creator or modifier field
        // unset.
        return Optional.ofNullable(SessionHandler.getSessionVO().getUserId());
    }
}
