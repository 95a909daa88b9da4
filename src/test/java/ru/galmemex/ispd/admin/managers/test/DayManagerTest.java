package ru.galmemex.ispd.admin.managers.test;

import java.io.File;
import java.nio.file.Files;
import java.sql.Time;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.managers.DayManager;
import ru.galmemex.ispd.admin.model.Day;

public class DayManagerTest extends TestCase {

	public DayManagerTest() {
	}

	/**
	 * Runs real loads of two time folders, blocks until the shared pool is idle, prints the start
	 * and end times, then checks that each http.txt, and nothing else, got its sqlldr log.
	 */
	public void testStartDayLoads() throws Exception {
		File in = new File("target/day-in");
		TestLoads.input(in, "20100716_150052", "20100716_150352");
		Files.writeString(new File(in, "20100716_150352/other.txt").toPath(), "1\n");
		Set<String> before = TestLoads.logNames();
		long na = System.currentTimeMillis();
		Day day = new Day();
		day.setInputPath(in.getPath());
		DayManager dm = new DayManager(day);
		dm.startDayLoads();
		dm.waitForEnd();
		long en = System.currentTimeMillis();
		
		System.out.println("DayManagerTest.testStartDayLoads() " + new Time(na));
		System.out.println("DayManagerTest.testStartDayLoads() " + new Time(en));
		List<String> logs = TestLoads.newLogs(before);
		assertEquals(logs.toString(), 2, logs.size());
		assertTrue(logs.toString(), logs.toString().contains("20100716_150052/http.txt: 3 records read"));
		assertTrue(logs.toString(), logs.toString().contains("20100716_150352/http.txt: 3 records read"));
	}
}
