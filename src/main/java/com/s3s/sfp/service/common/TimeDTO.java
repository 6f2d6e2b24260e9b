/*
 * Bean of five nullable Integers, without CommonDTO's JSON toString.
 */
package com.s3s.sfp.service.common;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TimeDTO {
    private Integer minus;
    private Integer plus;
    private Integer init;
    private Integer gap;
    private Integer limit;
}
