package com.s3s.sfp.service.common;

import lombok.Getter;
import lombok.Setter;

/**
 * 접근 결과 응답 (코드, 메세지). toString 은 JSON 이다.
 */
@Getter
@Setter
public class ResponseDTO extends CommonDTO {
    private String code;
    private String message;
}
