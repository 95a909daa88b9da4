package ru.galmemex.ispd.admin.managers.test;

import java.util.Set;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.managers.MainManager;

public class TPTest extends TestCase {

	public TPTest() {
	}

	/**
	 * 10 groups of 3 days over one time folder: one sqlldr log a day.
	 */
	public void testtestrun() throws Exception {
		TestLoads.input(TestLoads.IN, "20100716_150052");
		Set<String> before = TestLoads.logNames();
		MainManager mm = MainManager.getInstance();
		mm.testrun();
		try {
			// Keeps the test running 10 s after testrun has returned.
			Thread.sleep(10000);
		} catch (InterruptedException e) {}
		assertEquals(30, TestLoads.newLogs(before).size());
	}
}
