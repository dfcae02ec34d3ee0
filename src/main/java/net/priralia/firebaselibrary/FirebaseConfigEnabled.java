package net.priralia.firebaselibrary;

/**
 * Whoever fetches the config: told when the fetch is over, and reads the values through this.
 */
public interface FirebaseConfigEnabled
{
    public void performPostFetchEvents();

    public String getFirebaseConfigValue(String key);
}
