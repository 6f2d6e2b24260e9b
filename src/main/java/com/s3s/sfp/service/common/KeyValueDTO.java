/*
 * Holds a string key and value, plus a map from names to string lists.
 */
package com.s3s.sfp.service.common;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KeyValueDTO extends CommonDTO {
    private String key;
    private String value;
    private Map<String, List<String>> list;
}
