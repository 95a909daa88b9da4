/*
 * Runs a LoadTask by hand on one prepared http.txt and on a path that is never created, then
 * checks what the task recorded in its inherited log and which new sqlldr log files appeared since
 * the snapshot taken before the run.
 */
package ru.galmemex.ispd.admin.managers.test;

import java.io.File;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.managers.threadpools.LoadTask;
import ru.galmemex.ispd.admin.model.PullerDataFile;

public class LoadTaskTest extends TestCase {

	public LoadTaskTest() {
	}

	/**
	 * Даёт тесту прочесть журнал задачи.
	 */
	static class ReadableTask extends LoadTask {
		ReadableTask(PullerDataFile df) {
			super(df);
		}

		String text() {
			return log.toString();
		}
	}

	public void testRun() throws Exception {
		File dir = new File("target/task-in");
		TestLoads.input(dir, "20100716_150052");
		Set<String> before = TestLoads.logNames();
		PullerDataFile df = new PullerDataFile();
		df.setAbsolutePath(new File(dir, "20100716_150052/http.txt").getAbsolutePath());
		df.setType("http");
		ReadableTask lt = new ReadableTask(df);
		// run() is called on the test thread, so sqlldr runs synchronously, outside the pool.
		lt.run();
		// The expected text embeds the absolute path set on df above, so both must be built the
		// same way.
		String loaded = "data=" + df.getAbsolutePath() + ": 3 records read, 3 loaded";
		assertTrue(lt.text(), lt.text().contains(loaded));
		List<String> logs = TestLoads.newLogs(before);
		// Exactly one new log is expected, so any other load writing a log during this run fails
		// the test.
		assertEquals(1, logs.size());
		assertTrue(logs.get(0).contains(loaded));
	}

	public void testRunMissingFile() throws Exception {
		PullerDataFile df = new PullerDataFile();
		df.setAbsolutePath(new File("target/task-in/none/http.txt").getAbsolutePath());
		df.setType("http");
		ReadableTask lt = new ReadableTask(df);
		String printed = TestLoads.trace(lt);
		assertTrue(lt.text(), lt.text().contains("cannot read data file"));
		// The exit-code message is looked for in the text TestLoads.trace returned, not in the
		// task log.
		assertTrue(printed, printed.contains("sqlldr завершился с кодом 1"));
	}

}
