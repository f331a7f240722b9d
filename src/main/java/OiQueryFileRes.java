import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/* OiQueryFileRes holds the messages that the queries print or throw, by key. */

public class OiQueryFileRes
{
  static ResourceBundle messages = new ListResourceBundle()
  {
    protected Object[][] getContents()
    {
      return new Object[][] {
        {"RuntimeException_desc", "Error while running the command."},
        {"SetPermissionException_desc", "Error while setting the permissions of the command."},
      };
    }
  };

  public static String getString(String key)
  {
    return messages.getString(key);
  }
}
