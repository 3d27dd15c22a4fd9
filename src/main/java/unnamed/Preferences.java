/*
 * Process-wide singleton holding one positive int setting, created lazily on first use.
 */
package unnamed;

public class Preferences
{
    public int storedValue;

    public volatile static Preferences instance = null;

    public static Preferences getInstance()
    {
        // Double-checked locking: the volatile field lets callers skip the lock once the instance
        // exists.
        if(instance == null)
        {
            synchronized (Preferences.class)
            {
                if(instance == null) instance = new Preferences();
            }
        }

        return instance;
    }


    public void setValue(int value)
    {
        // Zero and negative values are ignored, keeping the previous value; before any valid set,
        // the value is 0.
        if(value <= 0) return;
        storedValue = value;
    }


    public int getValue()
    {
        return storedValue;
    }
}
