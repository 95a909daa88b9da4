package ru.galmemex.ispd.admin.managers.test;

import java.sql.Time;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.managers.DayManager;
import ru.galmemex.ispd.admin.model.Day;

public class DayManagerTest extends TestCase {

	public DayManagerTest() {
	}

	/**
	 * Needs the input directory to exist. Runs real loads, blocks until the shared pool is idle,
	 * then prints the start and end times; nothing is asserted.
	 */
	public void testStartDayLoads() {
		long na = System.currentTimeMillis();
		Day day = new Day();
		day.setInputPath("d:\\loads\\in");
		DayManager dm = new DayManager(day);
		dm.startDayLoads();
		dm.waitForEnd();
		long en = System.currentTimeMillis();
		
		System.out.println("DayManagerTest.testStartDayLoads() " + new Time(na));
		System.out.println("DayManagerTest.testStartDayLoads() " + new Time(en));
	}
}
