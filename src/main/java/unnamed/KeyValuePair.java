/*
 * Holds one string key and its value; the ActionView argument is not stored.
 */
package unnamed;

import cn.ralrotra.client3571048.view.ActionView;

public final class KeyValuePair
{
  public String key;
  public String value;

  public KeyValuePair(ActionView actionView, String key, String value)
  {
    this.key = key;
    this.value = value;
  }
}
