package com.s3s.sfp.tools;

/**
 * 계산 도구
 */
public class CalculateTools {

    /**
     * 백분율 (소수점 2자리 반올림). 분모가 0 이면 0.
     */
    public static double getPercentRound(double numerator, double denominator) {
        if (denominator == 0) {
            return 0;
        }
        return Math.round(numerator / denominator * 100 * 100) / 100.0;
    }
}
