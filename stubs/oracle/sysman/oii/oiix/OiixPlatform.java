/* Stand-in for the installer's platform helper: the id of the platform this JVM runs on,
   46 on Linux, 453 on Solaris, 912 on Windows, 0 on any other. */
package oracle.sysman.oii.oiix;

public class OiixPlatform
{
  public int getCurrentPlatform()
  {
    String os = System.getProperty("os.name");
    if (os.equals("Linux"))
      return 46;
    if (os.equals("SunOS"))
      return 453;
    if (os.startsWith("Windows"))
      return 912;
    return 0;
  }
}
