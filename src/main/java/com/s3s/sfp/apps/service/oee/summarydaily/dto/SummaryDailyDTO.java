/*
 * Holds one summary row with mcId, oeeYmd and oeeWeek. It stores numerator and denominator pairs
 * for availability, performance and quality, plus seconds and occurrence counts for seven machine
 * states. A row can be filled through its setters, or built up by calling the add methods, each of
 * which adds a duration and one occurrence. getTotalSecond and getTotalCount return a stored total
 * when one is set and otherwise add up the seven states. The totals therefore follow the add calls
 * only while the stored totals stay null.
 */
package com.s3s.sfp.apps.service.oee.summarydaily.dto;

import com.s3s.sfp.service.common.ReportDTO;
import com.s3s.sfp.service.mybatis.DTOKey;

public class SummaryDailyDTO extends ReportDTO {

	@DTOKey(value = "OSD")
	private String mcId;
	private String oeeYmd;
	private String oeeWeek;
	/**
	 * The ratio fields are boxed Double, so they can be null. SummaryDailyVO reads a null as 0
	 * when computing rates.
	 */
	private Double availabilityNumerator;
	private Double availabilityDenominator;
	private Double performanceNumerator;
	private Double performanceDenominator;
	private Double qualityNumerator;
	private Double qualityDenominator;
	/**
	 * The per-state seconds and counts are primitive ints that start at 0, so the add methods can
	 * accumulate without a null check. The sums use int arithmetic and wrap around past
	 * Integer.MAX_VALUE.
	 */
	private int autoSecond;
	private int idleSecond;
	private int alarmSecond;
	private int setupSecond;
	private int offSecond;
	private int disconnectSecond;
	private int plannedShutdownSecond;
	/**
	 * totalSecond and totalCount are boxed so that null can mean "sum the parts". Once set, the
	 * getters return the stored value even if the parts later change.
	 */
	private Integer totalSecond;
	private int autoCount;
	private int idleCount;
	private int alarmCount;
	private int setupCount;
	private int offCount;
	private int disconnectCount;
	private int plannedShutdownCount;
	private Integer totalCount;
	private String allData;
	private String regId;
	private String regDt;
	private String modId;
	private String modDt;

	public Integer getTotalSecond() {
		// Example: with totalSecond null, auto 3600, idle 600, alarm 300 and the rest 0, the
		// result is 4500. After setTotalSecond(5000), it returns 5000 whatever the parts hold.
		return totalSecond == null ? autoSecond + idleSecond + alarmSecond + setupSecond + offSecond + plannedShutdownSecond + disconnectSecond : totalSecond.intValue();
	}

	public Integer getTotalCount() {
		// Counts follow the same rule: a stored total wins, otherwise the seven state counts are
		// added.
		return totalCount == null ? autoCount + idleCount + alarmCount + setupCount + offCount + plannedShutdownCount + disconnectCount : totalCount.intValue();
	}

	public void addAutoSecond(int sec) {
		// Each add call records one more occurrence along with its seconds. Two calls with 30 and
		// 45 give autoSecond 75 and autoCount 2. A zero or negative sec still counts as an
		// occurrence.
		autoSecond += sec;
		autoCount++;
	}

	public void addIdleSecond(int sec) {
		idleSecond += sec;
		idleCount++;
	}

	public void addAlarmSecond(int sec) {
		alarmSecond += sec;
		alarmCount++;
	}

	public void addSetupSecond(int sec) {
		setupSecond += sec;
		setupCount++;
	}

	public void addOffSecond(int sec) {
		offSecond += sec;
		offCount++;
	}

	public void addPlannedShutdownSecond(int sec) {
		plannedShutdownSecond += sec;
		plannedShutdownCount++;
	}

	public void addDisconnectSecond(int sec) {
		disconnectSecond += sec;
		disconnectCount++;
	}

	public String getMcId() {
		return mcId;
	}

	public String getOeeYmd() {
		return oeeYmd;
	}

	public String getOeeWeek() {
		return oeeWeek;
	}

	public Double getAvailabilityNumerator() {
		return availabilityNumerator;
	}

	public Double getAvailabilityDenominator() {
		return availabilityDenominator;
	}

	public Double getPerformanceNumerator() {
		return performanceNumerator;
	}

	public Double getPerformanceDenominator() {
		return performanceDenominator;
	}

	public Double getQualityNumerator() {
		return qualityNumerator;
	}

	public Double getQualityDenominator() {
		return qualityDenominator;
	}

	public int getAutoSecond() {
		return autoSecond;
	}

	public int getIdleSecond() {
		return idleSecond;
	}

	public int getAlarmSecond() {
		return alarmSecond;
	}

	public int getSetupSecond() {
		return setupSecond;
	}

	public int getOffSecond() {
		return offSecond;
	}

	public int getDisconnectSecond() {
		return disconnectSecond;
	}

	public int getPlannedShutdownSecond() {
		return plannedShutdownSecond;
	}

	public int getAutoCount() {
		return autoCount;
	}

	public int getIdleCount() {
		return idleCount;
	}

	public int getAlarmCount() {
		return alarmCount;
	}

	public int getSetupCount() {
		return setupCount;
	}

	public int getOffCount() {
		return offCount;
	}

	public int getDisconnectCount() {
		return disconnectCount;
	}

	public int getPlannedShutdownCount() {
		return plannedShutdownCount;
	}

	public String getAllData() {
		return allData;
	}

	public String getRegId() {
		return regId;
	}

	public String getRegDt() {
		return regDt;
	}

	public String getModId() {
		return modId;
	}

	public String getModDt() {
		return modDt;
	}

	public void setMcId(final String mcId) {
		this.mcId = mcId;
	}

	public void setOeeYmd(final String oeeYmd) {
		this.oeeYmd = oeeYmd;
	}

	public void setOeeWeek(final String oeeWeek) {
		this.oeeWeek = oeeWeek;
	}

	public void setAvailabilityNumerator(final Double availabilityNumerator) {
		this.availabilityNumerator = availabilityNumerator;
	}

	public void setAvailabilityDenominator(final Double availabilityDenominator) {
		this.availabilityDenominator = availabilityDenominator;
	}

	public void setPerformanceNumerator(final Double performanceNumerator) {
		this.performanceNumerator = performanceNumerator;
	}

	public void setPerformanceDenominator(final Double performanceDenominator) {
		this.performanceDenominator = performanceDenominator;
	}

	public void setQualityNumerator(final Double qualityNumerator) {
		this.qualityNumerator = qualityNumerator;
	}

	public void setQualityDenominator(final Double qualityDenominator) {
		this.qualityDenominator = qualityDenominator;
	}

	public void setAutoSecond(final int autoSecond) {
		this.autoSecond = autoSecond;
	}

	public void setIdleSecond(final int idleSecond) {
		this.idleSecond = idleSecond;
	}

	public void setAlarmSecond(final int alarmSecond) {
		this.alarmSecond = alarmSecond;
	}

	public void setSetupSecond(final int setupSecond) {
		this.setupSecond = setupSecond;
	}

	public void setOffSecond(final int offSecond) {
		this.offSecond = offSecond;
	}

	public void setDisconnectSecond(final int disconnectSecond) {
		this.disconnectSecond = disconnectSecond;
	}

	public void setPlannedShutdownSecond(final int plannedShutdownSecond) {
		this.plannedShutdownSecond = plannedShutdownSecond;
	}

	public void setTotalSecond(final Integer totalSecond) {
		// Passing null here makes getTotalSecond go back to summing the state seconds.
		this.totalSecond = totalSecond;
	}

	public void setAutoCount(final int autoCount) {
		this.autoCount = autoCount;
	}

	public void setIdleCount(final int idleCount) {
		this.idleCount = idleCount;
	}

	public void setAlarmCount(final int alarmCount) {
		this.alarmCount = alarmCount;
	}

	public void setSetupCount(final int setupCount) {
		this.setupCount = setupCount;
	}

	public void setOffCount(final int offCount) {
		this.offCount = offCount;
	}

	public void setDisconnectCount(final int disconnectCount) {
		this.disconnectCount = disconnectCount;
	}

	public void setPlannedShutdownCount(final int plannedShutdownCount) {
		this.plannedShutdownCount = plannedShutdownCount;
	}

	public void setTotalCount(final Integer totalCount) {
		// Passing null here makes getTotalCount go back to summing the state counts.
		this.totalCount = totalCount;
	}

	public void setAllData(final String allData) {
		this.allData = allData;
	}

	public void setRegId(final String regId) {
		this.regId = regId;
	}

	public void setRegDt(final String regDt) {
		this.regDt = regDt;
	}

	public void setModId(final String modId) {
		this.modId = modId;
	}

	public void setModDt(final String modDt) {
		this.modDt = modDt;
	}

}
