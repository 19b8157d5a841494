package com.torvevia.visualdiff.utilities;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.helpers.LogLog;

/**
 * This class provides  methods to log different types of messages depending upon the debug level. 
 * These method invokes the respective debug functions to get the desired output in the files 
 */
public class VisualDiffLogger {
    
    /**
      * Create static object variable of {@link Logger}
      **/
    public static final Logger log = Logger.getLogger(VisualDiffLogger.class);
  
      
    /**
     * Static initializer to set the log level based on the property setting
     **/
    static {       
		// The level is changed only when the property holds a recognised number; otherwise log4j's
		// own configuration stays in force.
		Level level = getLogLevel();
		if (level != null) {
			log.setLevel(level);
		}
        // This runs after the level is applied, and the banner is logged at INFO, so it is dropped
        // when the property selects WARN, FATAL or ERROR.
        logProductName();
    }

    /**
     * Determines the logging level based on the system property setting
     * (bobj.visualdiff.log.level)
     *
     * @return log level to apply, or null if the property is not set or not recognised
	 */
    private static Level getLogLevel() {
        Level level = null;

		String strLogLevel = System.getProperty("bobj.visualdiff.log.level");
        if ((strLogLevel != null) && !("".equals(strLogLevel.trim()))) {
			int iLevel = -1;
            try {
				// A non-numeric value leaves iLevel at -1, which matches no case, so null is
				// returned.
				iLevel = Integer.parseInt(strLogLevel);
            }
			catch (Exception e) {                
            }
			
			// 3 selects FATAL and 4 selects ERROR, the same numbers logMessage and logException
			// route on.
			switch (iLevel) {
                case VisualDiffConsts.DEBUG: level = Level.DEBUG;
                    break;
                case VisualDiffConsts.INFO: level = Level.INFO;
                    break;
                case VisualDiffConsts.WARN: level = Level.WARN;
                    break;
                case VisualDiffConsts.FATAL: level = Level.FATAL;
                    break;
                case VisualDiffConsts.ERROR: level = Level.ERROR;
                    break;
            }
        }
        return level;
    }

    private static void warn(String s) {
        log.warn(s);
    }

    private static void warn(String s, Throwable t) {
		// When t is null nothing is logged, not even the message.
		if (t != null) {
			if (t.getCause() != null) {
				// The cause line goes out at INFO before the main entry, so it is suppressed
				// whenever the level is above INFO.
				log.info("Cause of the Exception:" + t.getCause());
				log.warn(s, t);
			}
			else {
				log.info("Cause of the Exception:" + t.getMessage());
				log.warn(s, t);
			}
		}
    }

    private static void debug(String s) {
        log.debug(s);
    }
	
	private static void debug(String s, Throwable t) {
		if (t != null) {
			if (t.getCause() != null) {
				log.info("Cause of the Exception:" + t.getCause());
				log.debug(s, t);
			}
			else {
				log.info("Cause of the Exception:" + t.getMessage());
				log.debug(s, t);
			}
		}
    }

    private static void info(String s) {
        log.info(s);
    }
	
	private static void info(String s, Throwable t) {
		
		if (t != null) {
			if (t.getCause() != null) {
				log.info("Cause of the Exception:" + t.getCause());
				log.info(s, t);
			}
			else {
				log.info("Cause of the Exception:" + t.getMessage());
				log.info(s, t);
			}
		}
	}
	
    private static void fatal(String s) {
        log.fatal(s);
    }

    private static void fatal(String s, Throwable t) {
		if (t != null) {
			if (t.getCause() != null) {
				// Unlike the other overloads, the cause line here is logged at the same level as
				// the entry.
				log.fatal("Cause of the Exception:" + t.getCause());
				log.fatal(s, t);
			}
			else {
				log.fatal("Cause of the Exception:" + t.getMessage());
				log.fatal(s, t);
			}
		}
    }

    private static void error(String s) {
        log.error(s);
    }
	
	private static void error(String s, Throwable t) {
		if (t != null) {
			if (t.getCause() != null) {
				log.info("Cause of the Exception:" + t.getCause());
				log.error(s, t);
			}
			else {
				log.info("Cause of the Exception:" + t.getMessage());
				log.error(s, t);
			}
		}
    }

    /**
	 * Static class method invoked for log any message
	 **/
	public static void log(int level,String message){
        logMessage(level,message);

    }
	
	/**
	 * Static class method invoked for log any message
	 **/
    public static void log(int level,String message, Throwable e){
        logException(level,message,e);
    }
	
    /**
	 * Static class method invoked for log standered exception message
	 **/
	public static void log(Exception e) {
		// The trace is logged as a single INFO string, not passed to log4j as a Throwable.
		log.info(VisualDiffUtilities.getStackTrace(e));
	}
    
    /**
     * Method invoked for log any message
     **/
    public static void logMessage(int level, String message) {
        // Any value other than 0 to 3, including 4 and negatives, is logged as an error.
        if(level == VisualDiffConsts.DEBUG){
            debug(message);
        }
        else if(level == VisualDiffConsts.INFO){
            info(message);
        }
        else if(level == VisualDiffConsts.WARN){
            warn(message);
        }
        else if(level == VisualDiffConsts.FATAL){
            fatal(message);
        }
        else{
            error(message);
        }
    }
    
    /**
     * Method invoked for log standered exception message
     **/
    public static void logException(int level, String message, Throwable e) {
        if(level == VisualDiffConsts.DEBUG){
            debug(message, e);
        }
        else if(level == VisualDiffConsts.INFO){
            info(message, e);
        }
        else if(level == VisualDiffConsts.WARN){
            warn(message, e);
        }
        else if(level == VisualDiffConsts.FATAL){
            fatal(message, e);
        }
        else{
            error(message, e);
        }
    }
    
    /**
     * Method invoked for log visual difference tool's product details
     **/
    private static void logProductName() {
        info("************************************************************");
        info("     BusinessObjects Visual Difference     ");
        info( "************************************************************");
    }
	
    public static void main(String[] args){ 
		// Calling main first runs the static initializer, which applies the level and logs the
		// banner.
		LogLog.setQuietMode(false); 
    } 
}
