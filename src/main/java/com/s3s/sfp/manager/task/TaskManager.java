/*
 * Runs registered bean methods on a once-a-minute clock. At startup, regTask on each subclass bean
 * calls setting, then isRunable, and only when that is true calls register, which adds entries
 * through the static registerTask overloads. All entries sit in one static list shared by every
 * subclass, as do the duty time and the shift and duty lists that the DateType rules read. Each
 * tick, exec builds an "HH:mm:00" time per entry, shifted by the entry's delay. When the entry's
 * rule or its init flag says so, exec looks up the bean of the stored class and invokes the named
 * method reflectively with that time string.
 */
package com.s3s.sfp.manager.task;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.web.context.WebApplicationContext;

abstract public class TaskManager {
	private Logger logger = LoggerFactory.getLogger(TaskManager.class);
	@Autowired
	WebApplicationContext ctx;

	private static int defaultDelayMin = 0;
	private static List<HandlerVO> list = new ArrayList<>();
	private static String dutyhours = "08:30:00";
	private static List<String> shiftList;
	private static List<String> dutyList;

	public static void setDutyHours(String dutyhours) {
		TaskManager.dutyhours = dutyhours;
	}

	public static void setShiftList(List<String> shiftList) {
		TaskManager.shiftList = shiftList;
	}

	public static void setDutyList(List<String> dutyList) {
		TaskManager.dutyList = dutyList;
	}

	@PostConstruct
	public void regTask() {
		this.setting();
		// Errors from register are logged and swallowed, so bean creation goes on, and entries
		// added before the failure stay in the list.
		if (isRunable()) {
			try {
				register();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	public abstract boolean isRunable();

	public abstract void setting();

	public abstract void register();

	/**
	 * Spring cron fields start with seconds, so this fires at second 0 of every minute on every
	 * subclass bean.
	 */
	@Scheduled(cron = "0 * * * * *")
	public void exec() {
		String cTime = "";
		// One clock reading serves every entry in this tick; it is cloned per entry because
		// getCurrentTime moves the calendar in place.
		Calendar cal = Calendar.getInstance();
		for (HandlerVO handlerVO : list) {
			try {
				cTime = getCurrentTime((Calendar) cal.clone(), handlerVO.getDelayMin());
				if (handlerVO.isExec(cTime)) {
					logger.info(ctx.getBean(handlerVO.getBeanClass()) + " " + handlerVO.getMethod());
					handlerVO.exec(ctx, cTime);
				}
			} catch (Exception e) {
				// A failing entry is only logged, and the loop goes on to the next entry.
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Shifts back by delayMin minutes and forces seconds to 00, so 08:40:00 with delay 10 gives
	 * "08:30:00" and a negative delay shifts forward; the added second makes a reading of 08:39:59
	 * count as "08:40:00".
	 */
	private String getCurrentTime(Calendar cal, int delayMin) {
		cal.add(Calendar.SECOND, 1);
		cal.add(Calendar.MINUTE, delayMin * -1);
		return String.format("%s:00", new SimpleDateFormat("HH:mm").format(cal.getTime()));
	}

	/**
	 * Overloads without a delay use defaultDelayMin, which is 0; overloads without init leave it
	 * false, so the entry waits for its rule.
	 */
	public static void registerTask(Class<?> clazz, String method, DateType type) {
		list.add(new HandlerVO(clazz, method, type, defaultDelayMin));
	}

	public static void registerTask(Class<?> clazz, String method, DateType type, int delayMin) {
		list.add(new HandlerVO(clazz, method, type, delayMin));
	}

	public static void registerTask(Class<?> clazz, String method, DateType type, boolean init) {
		list.add(new HandlerVO(clazz, method, type, init));
	}

	public static void registerTask(Class<?> clazz, String method, DateType type, int delayMin, boolean init) {
		list.add(new HandlerVO(clazz, method, type, delayMin, init));
	}

	/**
	 * Rules tested against the "HH:mm:00" string from getCurrentTime; DAY, HOUR and MIN10 read the
	 * shared dutyhours, "08:30:00" unless set.
	 */
	public enum DateType {
		MIDNIGHT { // 00:00:00 시작
			@Override
			public boolean isExec(String cTime) {
				return StringUtils.equals("00:00:00", cTime);
			}
		},
		DAY {
			@Override
			public boolean isExec(String cTime) {
				return StringUtils.equals(dutyhours, cTime);
			}
		},
		SHIFT { // 시프트 시작 시각
			@Override
			public boolean isExec(String cTime) {
				// A null list means this rule never fires, and entries must use the same
				// "HH:mm:00" form to match.
				return shiftList != null && shiftList.contains(cTime);
			}
		},
		DUTY { // 듀티 시작시각
			@Override
			public boolean isExec(String cTime) {
				return dutyList != null && dutyList.contains(cTime);
			}
		},
		HOUR { // 매시간
			@Override
			public boolean isExec(String cTime) {
				// Compares only the minute field, so "08:30:00" fires at half past every hour.
				return StringUtils.equals(dutyhours.split(":")[1], cTime.split(":")[1]);
			}
		},
		MIN10 { // 분의 일의 자리가 dutyhours 와 같을 때 (10분마다)
			@Override
			public boolean isExec(String cTime) {
				// The last four characters of "08:30:00" are "0:00", so this fires whenever the
				// minute's units digit is 0; "08:35:00" would fire at :05, :15 and so on.
				return StringUtils.equals(getLastChar(dutyhours), getLastChar(cTime));
			}
		},
		MIN {
			@Override
			public boolean isExec(String cTime) {
				return true;
			}
		};

		public abstract boolean isExec(String cTime);

		/**
		 * Returns the minute's units digit plus ":00"; a value shorter than four characters
		 * throws.
		 */
		protected String getLastChar(String value) {
			return value.substring(value.length() - 4);
		}
	}

	/**
	 * One registration: the bean class and method to call, the rule deciding when, the clock shift
	 * in minutes, and a one-shot init flag.
	 */
	static class HandlerVO {
		private DateType dateType;
		private Class<?> clazz;
		private String method;
		private int delayMin;
		private boolean init;

		public HandlerVO() {
		}

		public HandlerVO(Class<?> clazz, String method, DateType dateType) {
			this.clazz = clazz;
			this.dateType = dateType;
			this.method = method;
		}

		public HandlerVO(Class<?> clazz, String method, DateType dateType, int delayMin) {
			this(clazz, method, dateType);
			this.delayMin = delayMin;
		}

		public HandlerVO(Class<?> clazz, String method, DateType dateType, boolean init) {
			this(clazz, method, dateType);
			this.init = init;
		}

		public HandlerVO(Class<?> clazz, String method, DateType dateType, int delayMin, boolean init) {
			this(clazz, method, dateType);
			this.delayMin = delayMin;
			this.init = init;
		}

		public DateType getDateType() {
			return dateType;
		}

		public Class<?> getBeanClass() {
			return this.clazz;
		}

		public String getMethod() {
			return this.method;
		}

		public int getDelayMin() {
			return this.delayMin;
		}

		public boolean isInit() {
			return init;
		}

		public void setInit(boolean init) {
			this.init = init;
		}

		/**
		 * A set init flag overrides the rule, so the entry runs on the next tick.
		 */
		public boolean isExec(String cTime) {
			return isInit() || getDateType().isExec(cTime);
		}

		public void exec(WebApplicationContext ctx, String cTime) throws BeansException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
			// The time string is the only argument, so the target method must accept a String;
			// init is cleared only after a successful call, so a call that throws keeps init set
			// and is retried next minute.
			MethodUtils.invokeMethod(ctx.getBean(getBeanClass()), getMethod(), new Object[] { cTime });
			setInit(false);
		}
	}
}
