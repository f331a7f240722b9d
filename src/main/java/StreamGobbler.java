import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/* StreamGobbler is a private class used to read the error or output stream of the sub process that
   we spawn. The inputStream represents the stream that we want to gobble.

   Arguments:

   InputStream: This refers to the inputstream that we want to read from.
   RunLocalUnixCommand: This is a reference to the main class that spanwed this class.
                        We use it as a handle to sotre the outpt stream so that it is easy
                        to access later in the performQuery routine.
   String       : Stream Type can be "ERROR" or "OUTPUT" depemding on our requirement

*/

class StreamGobbler extends Thread
{
  InputStream is;
  RunLocalUnixCommand parent = null;
  String type;
  Vector store = new Vector();

  /* The constructor does the basic initialization of the various memeber variables */

  StreamGobbler(InputStream is, RunLocalUnixCommand parent, String type)
  {
    this.is = is;
    this.parent = parent;
    this.type = type;
  }

  /* As per the superclass definition, this is the start of the thread. */

  public void run()
  {
    try
    {
      String line = null;
      InputStreamReader isr = new InputStreamReader(is);
      BufferedReader br = new BufferedReader(isr);

        /* Read one line at a time and store it in a vector for future reference */

      while ( (line = br.readLine()) != null)
        store.addElement(line);
      br.close();

    }

    /* In case there is an error, we set a boolean variable to tru so that the calling function knows that
       an error has occured and it can treact accordingly */

    catch (IOException ioe)
    {
      parent.setErrorOccured(true);
      ioe.printStackTrace();
    }

    /* Once we exist the loop, we declare a local array to be the same size as the vector that we stored
       nd copy each element of the vector in to the array
    */

    int size = store.size();
    String localStore[] = new String[size];
    for (int j = 0; j < size; j++)
    {
      localStore[j] = (String) store.elementAt(j);
    }

    /* Check to see if he stream type is either ERROR or OUTPUT and copy the local array into the appropriate
       string array of RunLocalUnixCommand */

    if (type.equals("OUTPUT"))
      parent.outStore = localStore;
    else if (type.equals("ERROR"))
      parent.errStore = localStore;
  }
}
