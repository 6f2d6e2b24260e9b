package com.s3s.sfp.service.common;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * getBox 의 한 항목: 호출할 매핑 이름과 그 파라미터
 */
@Getter
@Setter
public class BoxDTO extends CommonDTO {
    private String serviceName;
    private Map<String, Object> params;
}
