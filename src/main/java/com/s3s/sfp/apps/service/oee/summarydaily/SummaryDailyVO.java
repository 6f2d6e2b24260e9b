/*
 * Extends the summary row with values derived on every getter call. Availability, performance and
 * quality percentages come from their numerator and denominator pairs, and the OEE rate is their
 * product. Stop totals add up the off, disconnect and planned-shutdown figures. Each state's
 * seconds are also shown as a share of the total seconds and passed to DateTools.getSiBunCho.
 * Nothing is cached, so changing a base field through a setter changes every derived value. The
 * class also carries search fields and a list of DriveRecordVO.
 */
package com.s3s.sfp.apps.service.oee.summarydaily;

import com.s3s.sfp.apps.define.EReportPeriodType;
import com.s3s.sfp.apps.service.oee.driverecord.DriveRecordVO;
import com.s3s.sfp.apps.service.oee.summarydaily.dto.SummaryDailyDTO;
import com.s3s.sfp.tools.CalculateTools;
import com.s3s.sfp.tools.DateTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SummaryDailyVO extends SummaryDailyDTO {

	/**
	 * Starts as an empty ArrayList, so getOeeRecordList returns a list rather than null until
	 * setOeeRecordList replaces it. The setter stores the given reference as is.
	 */
	private List<DriveRecordVO> oeeRecordList = new ArrayList<DriveRecordVO>();
	private String srchYear;
	private String srchMonth;

	public String getSumDateType() {
		// Looks up the EReportPeriodType that matches getReportPeriodType() and returns its period
		// value.
		return EReportPeriodType.getEReportPeriodType(getReportPeriodType()).getPeriodValue();
	}

	public String getSumGroupByColumn() {
		// Returns "oee_week" only when the period type equals the WEEK constant's name. Any other
		// value, including null, gives "oee_ymd".
		return (StringUtils.equals(getReportPeriodType(), EReportPeriodType.WEEK.name()) ? "oee_week" : "oee_ymd");
	}

	public double getAvailabilityRate() {
		// A null numerator or denominator is read as 0 before the percentage is computed.
		double numerator = (getAvailabilityNumerator() == null ? 0D : getAvailabilityNumerator().doubleValue());
		double denominator = (getAvailabilityDenominator() == null ? 0D : getAvailabilityDenominator().doubleValue());

		return CalculateTools.getPercentRound(numerator, denominator);
	}

	public double getPerformanceRate() {
		double numerator = (getPerformanceNumerator() == null ? 0D : getPerformanceNumerator().doubleValue());
		double denominator = (getPerformanceDenominator() == null ? 0D : getPerformanceDenominator().doubleValue());

		// When both parts are zero or negative, the result is 0 without calling getPercentRound.
		// Availability has no such check and passes its values straight through.
		if(numerator <= 0.0 && denominator <= 0.0) {
			return 0D;
		}

		return CalculateTools.getPercentRound(numerator, denominator);
	}

	public double getQualityRate() {
		double numerator = (getQualityNumerator() == null ? 0D : getQualityNumerator().doubleValue());
		double denominator = (getQualityDenominator() == null ? 0D : getQualityDenominator().doubleValue());
		
		if(numerator <= 0.0 && denominator <= 0.0) {
			return 0D;
		}

		return CalculateTools.getPercentRound(numerator, denominator);
	}

	public double getOeeRate() {
		// Turns each percentage into a fraction, multiplies them, and scales back. For example,
		// 90, 95 and 80 give 0.9 × 0.95 × 0.8 × 100 = 68.4.
		double oeeRate = (getAvailabilityRate() / 100D) * (getQualityRate() / 100D) * (getPerformanceRate() / 100D) * 100D;

		// Infinity or NaN from the rates becomes 0, and anything above 100 is capped at 100.
		if(Double.isInfinite(oeeRate) || Double.isNaN(oeeRate)) {
			oeeRate = 0D;
		}

		if(oeeRate > 100D) {
			oeeRate = 100D;
		}

		// Rounds through a two-decimal string, so 68.4567 is formatted as "68.46" and parsed back
		// to 68.46.
		return Double.parseDouble(String.format("%.2f", oeeRate));
	}

	public int getStopCount() {
		// Only off, disconnect and planned shutdown count as stops; auto, idle, alarm and setup do
		// not. For example, 3 off + 1 disconnect + 2 planned gives 6.
		return getOffCount() + getDisconnectCount() + getPlannedShutdownCount();
	}

	public int getStopSecond() {
		return getOffSecond() + getDisconnectSecond() + getPlannedShutdownSecond();
	}

	public double getAutoRate() {
		// Each state rate divides that state's seconds by getTotalSecond(). That is the stored
		// total, or the sum of all seven state seconds when no total was set.
		return CalculateTools.getPercentRound(getAutoSecond(), getTotalSecond().intValue());
	}

	public double getIdleRate() {
		return CalculateTools.getPercentRound(getIdleSecond(), getTotalSecond().intValue());
	}

	public double getAlarmRate() {
		return CalculateTools.getPercentRound(getAlarmSecond(), getTotalSecond().intValue());
	}

	public double getSetupRate() {
		return CalculateTools.getPercentRound(getSetupSecond(), getTotalSecond().intValue());
	}

	public double getOffRate() {
		return CalculateTools.getPercentRound(getOffSecond(), getTotalSecond().intValue());
	}

	public double getDisconnectRate() {
		return CalculateTools.getPercentRound(getDisconnectSecond(), getTotalSecond().intValue());
	}

	public double getPlannedShutdownRate() {
		return CalculateTools.getPercentRound(getPlannedShutdownSecond(), getTotalSecond().intValue());
	}

	public double getStopRate() {
		return CalculateTools.getPercentRound(getStopSecond(), getTotalSecond().intValue());
	}

	public String getAutoTime() {
		// Each time getter passes that state's raw seconds to DateTools.getSiBunCho and returns
		// its string.
		return DateTools.getSiBunCho(getAutoSecond());
	}

	public String getIdleTime() {
		return DateTools.getSiBunCho(getIdleSecond());
	}

	public String getAlarmTime() {
		return DateTools.getSiBunCho(getAlarmSecond());
	}

	public String getSetupTime() {
		return DateTools.getSiBunCho(getSetupSecond());
	}

	public String getOffTime() {
		return DateTools.getSiBunCho(getOffSecond());
	}

	public String getDisconnectTime() {
		return DateTools.getSiBunCho(getDisconnectSecond());
	}

	public String getPlannedShutdownTime() {
		return DateTools.getSiBunCho(getPlannedShutdownSecond());
	}

	public String getStopTime() {
		return DateTools.getSiBunCho(getStopSecond());
	}

	public List<DriveRecordVO> getOeeRecordList() {
		return oeeRecordList;
	}

	public String getSrchYear() {
		return srchYear;
	}

	public String getSrchMonth() {
		return srchMonth;
	}

	public void setOeeRecordList(final List<DriveRecordVO> oeeRecordList) {
		this.oeeRecordList = oeeRecordList;
	}

	public void setSrchYear(final String srchYear) {
		this.srchYear = srchYear;
	}

	public void setSrchMonth(final String srchMonth) {
		this.srchMonth = srchMonth;
	}

}
