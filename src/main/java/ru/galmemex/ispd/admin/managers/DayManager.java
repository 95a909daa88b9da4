package ru.galmemex.ispd.admin.managers;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;

import ru.galmemex.ispd.admin.model.Day;
import ru.galmemex.ispd.admin.model.PullerDataFile;

/**
 * DayManager - менеджер дней в веремнном периоде группы, ответственен за
 * запуск загрузки файлов.
 * 
 */
public class DayManager {

	private Day day;
	private ArrayList<PullerDataFile> datafiles;

	public DayManager(Day day) {
		this.day = day;
	}

	/**
	 * Старт загрузок... 
	 * Предподготовка данных
	 * Добавление в пул загрузок
	 */
	public void startDayLoads() {
		System.out.println("DayManager.startDayLoads()");
		// This has to run first: it creates the datafiles list, which is null until then.
		prepareDataFiles();
		System.out.println("DayManager.startDayLoads() - файлы загрузок определены ");
		
		// Tasks are queued on the shared SQLLDRManager pool, and this returns without waiting for
		// them.
		for (PullerDataFile pullerDataFile : datafiles) {
			SQLLDRManager.getInstance().addSQLLDRTask(pullerDataFile);
		}

		System.out.println("DayManager.startDayLoads() - задачи загрузок добавлены в пул");
	}

	/**
	 * Проверяет в директории собранных данных, все файлы, каналов если таковые
	 * имеют все файлы для загрузок и заполняет массив соответствующими данными
	 * от каналов.
	 */
	public void prepareDataFiles() {
		datafiles = new ArrayList<PullerDataFile>();
		File pullerDir = new File(day.getInputPath());
		// Only files named "http.txt" exactly one directory below the input path are used; files
		// in the input path itself or deeper are ignored. If the input path is missing or is not a
		// directory, listFiles returns null and this loop throws.
		for (File time_dir : pullerDir.listFiles()) {
			if (time_dir.isDirectory()) {
				for (File file : time_dir.listFiles()) {
					String filename = file.getName();
					if (filename.equals("http.txt")) {
						PullerDataFile df = new PullerDataFile();
						df.setAbsolutePath(file.getAbsolutePath());
						df.setType("http");
						datafiles.add(df);
						System.out.println(currTime() + " finding file "
								+ file.getAbsolutePath() + "\n");
					}
				}
			}
		}
	}

	protected String currTime() {
		return ">> " + new Timestamp(System.currentTimeMillis()).toString()
				+ " >> ";
	}

	/**
	 * Polls once a second until the shared pool has nothing queued and nothing running. The pool
	 * is shared, so this also waits for tasks added by other days. An interrupt ends the wait
	 * and stays set on the thread.
	 */
	public void waitForEnd() {
		while ((SQLLDRManager.getInstance().getQueue().size() > 0)
				| (SQLLDRManager.getInstance().getActiveCount() > 0)) {
			System.out.println(currTime() + " DayManager.waitForEnd() queue "
					+ SQLLDRManager.getInstance().getQueue().size());
			System.out.println(currTime() + " DayManager.waitForEnd() active "
					+ SQLLDRManager.getInstance().getActiveCount());
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

}
