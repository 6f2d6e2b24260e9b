package com.s3s.sfp.service.common;

import lombok.Getter;
import lombok.Setter;

/**
 * 컨트롤러 응답 (오류 코드, 메세지, 오류 내용, 데이터)
 */
@Getter
@Setter
public class ResultDTO extends CommonDTO {
    private String code;
    private String message;
    private String error;
    private Object data;
}
