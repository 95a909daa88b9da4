package ru.galmemex.ispd.admin.managers.test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Входные папки и логи sqlldr тестов под target/ (см. тестовый ispd.properties)
 * и перехват трассировки System.out.
 */
public class TestLoads {
	public static final File IN = new File("target/loads/in");
	private static final File LOGS = new File("target/loads/logs");

	/**
	 * Очищает dir и кладёт http.txt из трёх записей в каждую папку времени.
	 */
	public static void input(File dir, String... timeDirs) throws IOException {
		if (dir.exists()) {
			Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
		for (String time : timeDirs) {
			new File(dir, time).mkdirs();
			Files.writeString(new File(dir, time + "/http.txt").toPath(), "1\n2\n3\n");
		}
	}

	public static Set<String> logNames() {
		String[] names = LOGS.list();
		return names == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(names));
	}

	/**
	 * Тексты логов sqlldr, появившихся после before.
	 */
	public static List<String> newLogs(Set<String> before) throws IOException {
		List<String> texts = new ArrayList<String>();
		for (String name : logNames()) {
			if (!before.contains(name)) {
				texts.add(Files.readString(new File(LOGS, name).toPath()));
			}
		}
		return texts;
	}

	/**
	 * Выполняет run, перехватив System.out, и возвращает напечатанное.
	 */
	public static String trace(Runnable run) throws IOException {
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		System.setOut(new PrintStream(trace, true, "UTF-8"));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return trace.toString("UTF-8");
	}
}
