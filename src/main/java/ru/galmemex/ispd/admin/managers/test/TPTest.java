package ru.galmemex.ispd.admin.managers.test;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.managers.MainManager;

public class TPTest extends TestCase {

	public TPTest() {
	}

	public void testtestrun() {
		MainManager mm = MainManager.getInstance();
		mm.testrun();
		try {
			// Keeps the test running 10 s after testrun has returned.
			Thread.sleep(10000);
		} catch (InterruptedException e) {}
	}
}
