package ru.galmemex.ispd.admin.managers.test;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.managers.threadpools.LoadTask;
import ru.galmemex.ispd.admin.model.PullerDataFile;

public class LoadTaskTest extends TestCase {

	public LoadTaskTest() {
	}

	public void testRun() {
		PullerDataFile df = new PullerDataFile();
		df.setAbsolutePath("D:\\loads\\in\\20100716_150052\\http.txt");
		df.setType("http");
		LoadTask lt = new LoadTask(df);
		// run() is called on the test thread, so sqlldr runs synchronously, outside the pool.
		lt.run();
	}

}
