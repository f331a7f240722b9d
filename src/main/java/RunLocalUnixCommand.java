/*
 * Runs an external process to completion and collects its standard output and error as line arrays
 * in outStore and errStore. Each constructor starts the process and hands both streams to
 * StreamGobbler threads, which fill those fields when their stream ends. It then waits for the
 * process and both threads. It throws OiilQueryException if the process can't start, the wait is
 * interrupted, or a gobbler reports a read error.
 */
import java.io.IOException;

import oracle.sysman.oii.oiil.OiilQueryException;

class RunLocalUnixCommand
{

  /**
   * Set by the OUTPUT gobbler. After the constructor's join it holds an array, empty when there
   * was no output.
   */
  public String [] outStore = null;
  public String [] errStore = null;
  /**
   * Written from a gobbler thread. The join in each constructor makes that write visible before
   * the check at the end.
   */
  boolean errorOccured = false;

  void setErrorOccured(boolean val)
  {
    errorOccured = val;
  }


  /**
   * In the array form each element is one argument. A non-null env replaces the child's whole
   * environment; null inherits this process's.
   */
  RunLocalUnixCommand(String [] command ,String [] env, int platID)throws OiilQueryException
  {
    Process kmproc = null;

    try{
    if(env != null)
      kmproc = Runtime.getRuntime().exec(command, env);
    else
      kmproc = Runtime.getRuntime().exec(command);
    }

    catch(IOException ioex)
    {
       ioex.printStackTrace();
       String ioName = "RuntimeException";
       String ioString = OiQueryFileRes.getString(ioName+"_desc");
       throw new OiilQueryException(ioName,ioString);
    }

    // Both streams are drained concurrently so the child can't stall on a full pipe while waitFor
    // blocks.
    StreamGobbler outputGobbler = new StreamGobbler(kmproc.getInputStream(), this, "OUTPUT");
    outputGobbler.start();

    StreamGobbler errorGobbler  = new StreamGobbler(kmproc.getErrorStream(),this,"ERROR");
    errorGobbler.start();

    try{
      // The joins after waitFor make sure both gobblers have stored their arrays before the caller
      // reads outStore.
      kmproc.waitFor();
      outputGobbler.join();
      errorGobbler.join();
    }
    catch(InterruptedException itse)
    {
      String ioName = "RuntimeException";
      String ioString = OiQueryFileRes.getString(ioName+"_desc");
      itse.printStackTrace();
      throw new OiilQueryException(ioName,ioString);
    }

    // A read error on either stream fails the whole run, whatever the process did.
    if(errorOccured)
    {
       String ioName = "RuntimeException";
       String ioString = OiQueryFileRes.getString(ioName+"_desc");
       throw new OiilQueryException(ioName,ioString);
    }

  }

  /**
   * String form: Runtime.exec splits the command line into arguments at whitespace.
   */
  RunLocalUnixCommand(String command ,String [] env, int platID)throws OiilQueryException
  {
    Process kmproc = null;

    try{
    if(env != null)
      kmproc = Runtime.getRuntime().exec(command, env);
    else
      kmproc = Runtime.getRuntime().exec(command);
    }

    catch(IOException ioex)
    {
       ioex.printStackTrace();
       String ioName = "RuntimeException";
       String ioString = OiQueryFileRes.getString(ioName+"_desc");
       throw new OiilQueryException(ioName,ioString);
    }

    StreamGobbler outputGobbler = new StreamGobbler(kmproc.getInputStream(), this, "OUTPUT");
    outputGobbler.start();

    StreamGobbler errorGobbler  = new StreamGobbler(kmproc.getErrorStream(),this,"ERROR");
    errorGobbler.start();

    try{
      kmproc.waitFor();
      outputGobbler.join();
      errorGobbler.join();
    }
    catch(InterruptedException itse)
    {
      String ioName = "RuntimeException";
      String ioString = OiQueryFileRes.getString(ioName+"_desc");
      itse.printStackTrace();
      throw new OiilQueryException(ioName,ioString);
    }

    if(errorOccured)
    {
       String ioName = "RuntimeException";
       String ioString = OiQueryFileRes.getString(ioName+"_desc");
       throw new OiilQueryException(ioName,ioString);
    }

  }

  /**
   * Passes a null env, so the child always inherits this process's environment.
   */
  RunLocalUnixCommand(String command ,int platID)throws OiilQueryException
  {
    this(command,null,platID);
  }
}
