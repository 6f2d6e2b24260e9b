/*
 * Jackson naming strategy that only upper-cases each name: deviceId becomes DEVICEID, with no
 * underscore inserted.
 */
package com.s3s.sfp.dmw;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

public class UpperCaseUnderscoreStrategy extends PropertyNamingStrategy.SnakeCaseStrategy {
    public String translate(String input) {
        return input.toUpperCase(); // 대문자로 반환
    }
}
