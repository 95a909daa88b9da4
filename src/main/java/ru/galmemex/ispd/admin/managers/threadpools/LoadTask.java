package ru.galmemex.ispd.admin.managers.threadpools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.sql.Timestamp;

import ru.galmemex.ispd.admin.managers.ConfigManager;
import ru.galmemex.ispd.admin.model.PullerDataFile;

/**
 * Задача загрузки в threadpool.
 * Task
 */
public class LoadTask implements Runnable {

	/**
	 * Shared by all tasks; ids start at 1 and follow construction order.
	 */
	private static int count;
	
	private int id;
	// sqlldr vars 
	private String input_path;
	private String params;
	private String SID;
	private String control_file;
	private String log_dir;
	private String bad_dir;
	private int exitCode;
	
	// logging vars 
	protected StringWriter log = new StringWriter();
	/**
	 * Set to "started" here, then to "ready" or "error" by run().
	 */
	private String state;	
	private String type;
	
	public LoadTask(PullerDataFile df) {
		count++;
		id = count;
		this.input_path = df.getAbsolutePath();
		
		ConfigManager config = new ConfigManager();
		this.control_file = config.getProperty("control_file");
		this.log_dir = config.getProperty("log_dir");
		this.params = config.getProperty("params");
		this.SID = config.getProperty("SID");
		this.bad_dir = config.getProperty("bad_dir");
		this.type = df.getType();
		this.state = "started";
	}

	protected String currTime() {
		return ">> " + new Timestamp(System.currentTimeMillis()).toString() 
		+ " >> ";
	}
	
	/**
	 * Задача запущена.
	 */
	public void run() {
		System.out.println(currTime() + " Task start " + id);
		try {
			log.write(currTime() + " Sqlldr job started" + "\n");
			// A task whose state is "stopped" logs that and returns without starting sqlldr.
			if(state.equals("stopped")) {
				log.write(currTime() + "stopped" + "\n");
				return;
			}
			log.write(currTime() + " finding file " + input_path + "\n");
			// Only type "http" runs sqlldr; any other type ends as "ready" with nothing loaded.
			if(type.equals("http")) {
				
				
				// The log and bad file names are the task id and the current millisecond count,
				// read separately for each, so the two counts can differ.
				execCommand(input_path, 
						log_dir + File.separator + id + "_" + System.currentTimeMillis() + ".log", 
						control_file, 
						params, 
						SID, 
						bad_dir + File.separator + id + "_" + System.currentTimeMillis() + ".bad");
				checkSuccess();
			}
			System.out.println(log.toString());
			// "ready" means sqlldr exited with code 0; checkSuccess throws otherwise.
			state = "ready";
		} catch (Exception e) {
			log.write(currTime() + e.toString() + "\n");
			System.out.println(log.toString());
			state = "error";
		}
		System.out.println("Task end " + id);
	}
	
	private void checkSuccess() throws Exception {
		if (exitCode != 0) {
			throw new Exception("sqlldr завершился с кодом " + exitCode);
		}
	}

	/**
	 * Выполнение внешней команды.
	 * @param in_file файл для прочтения sqlldr.
	 * @param log_file
	 * @param control_file
	 * @param params
	 * @param SID
	 * @param bad
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private void execCommand(String in_file, 
			String log_file, 
			String control_file, 
			String params, 
			String SID, 
			String bad) 
	throws IOException, InterruptedException {
		
		// Runtime.exec splits this single string on whitespace, so paths and parameters must not
		// contain spaces.
		String command = "sqlldr " + SID 
		+ " " + params + " " 
		+ " control=" + control_file
		+ " data=" + in_file
		+ " log=" + log_file
		+ " bad=" + bad;
		
		Runtime rt = Runtime.getRuntime();
		// credentials are masked in the log
		log.write(currTime() + "Cmd: " + command.replace(SID, "****") + "\n");
		Process proc = rt.exec(command);

		// any error message?
		StreamGobbler errorGobbler = new StreamGobbler(
				proc.getErrorStream(), "ERROR");

		// any output?
		StreamGobbler outputGobbler = new StreamGobbler(
				proc.getInputStream(), "OUTPUT");

		// kick them off
		errorGobbler.start();
		outputGobbler.start();

		exitCode = proc.waitFor();
		errorGobbler.join();
		outputGobbler.join();

	}

	/**
	 * Both gobblers append each line to the owning task's log.
	 */
	class StreamGobbler extends Thread {
		
		InputStream is;
		String type;
		
		StreamGobbler(InputStream is, String type) {
			this.is = is;
			this.type = type;
		}

		public void run() {
			// Reads with the platform default charset; closing the reader closes the stream.
			InputStreamReader isr = new InputStreamReader(is);
			try (BufferedReader br = new BufferedReader(isr)) {
				String line = null;
				while ((line = br.readLine()) != null)
					log.append(line).append("\n");
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

}
