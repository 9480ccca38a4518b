package nl.ixrivik.xcc.ui.util;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import nl.ixrivik.xcc.ui.core.ApplicationController;

/**
 *
 * Provides logging in SimpleFormatter format to a file. Logging is done to file <filename>.log.
 * Records carrying an exception are also written to <filename>.err.
 *
 * Maximum file sizes and the number of files to rotate can be set in this class.
 *
 */
public class XCCLog // CHECKSTYLE IGNORE FinalClassCheck
{
    /**
     * Each file is limited to 1,000,000 bytes and rotates over 4 files, so about 4 MB each for the
     * .log set and the .err set.
     */
    private static int logfileMaxSize = 1000000;
    private static int numberLogfiles = 4;

    private Handler logHandler;
    private Handler exceptionsHandler;

	private Logger logger;
	private String file;

	/**
	 * Create logger instance whith <code>filename</code> as prefix
	 *
     */
	public XCCLog(String filename) throws IOException {
		if (filename == null) {
			throw new NullPointerException("filename");
		}

		// All instances share this named logger, so every new XCCLog adds two more handlers and
		// each record is written once per instance.
		logger = Logger.getLogger("nl.ixrivik.xcc");
		file = ApplicationController.instance().getApplicationDirectory() + "/" + filename;

        // Appends to existing files across restarts. With a count above 1 and no %g in the
        // pattern, FileHandler adds a generation suffix, giving name.log.0 to name.log.3.
        logHandler = new FileHandler(file + ".log", logfileMaxSize, numberLogfiles, true);
        logHandler.setFormatter(new SimpleFormatter());
        logger.addHandler(logHandler);

    	exceptionsHandler = new FileHandler(file + ".err", logfileMaxSize, numberLogfiles, true);
    	exceptionsHandler.setFormatter(new ExceptionFormatter());
    	// The .err files get only records that carry a throwable.
    	exceptionsHandler.setFilter(new ExceptionsFilter());
    	logger.addHandler(exceptionsHandler);

		// Most verbose logging in debug mode
		Level level = ApplicationController.instance().isInDebugMode() ? Level.FINEST : Level.INFO;

    	logger.setLevel(level);
	}

	public Logger logger() {
		return logger;
	}

    /**
     * Closes logger and releases associated resources
     *
     * @throws IOException
     */
    public void close() throws IOException {
    	logHandler.close();
    	exceptionsHandler.close();
    }

    /**
     * Flush queued log messages.
     *
     */
    public void flush() {
    	logHandler.flush();
    	exceptionsHandler.flush();
    }

	private static class ExceptionsFilter implements Filter {

	    public boolean isLoggable(LogRecord record) {
	    	return record.getThrown() != null;
	    }
	}

	/**
	 * Formats a record followed by up to four levels of its exception's causes,
	 * each with its stack trace.
	 */
	private static class ExceptionFormatter extends SimpleFormatter {
    	private final String ln = System.getProperty("line.separator");

	    /* (non-Javadoc)
	     * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
	     */
	    @Override
	    public synchronized String format(LogRecord record) {
	        StringBuilder sb = new StringBuilder(super.format(record));

	        // handle cause exceptions
	        Throwable ex = record.getThrown();
	        if (ex != null) {
	            Throwable cause = ex.getCause();

	            // Prints at most four causes, which also stops a cyclic cause chain from looping
	            // forever. For example, an A caused by B caused by C adds B and then C.
	            for (int i = 4; i > 0 && cause != null; i--, cause = cause.getCause()) 	{
	                sb.append(ln + "Caused by: " + cause  + ln);
                    for (StackTraceElement element : cause.getStackTrace()) {
                    	sb.append("\t- " + element  + ln);
                    }
	            }
	        }
	        return sb.toString();
	    }
	}
}
