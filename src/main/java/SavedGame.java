/**
 * A pair of final strings, key and value, that prints as <key=value>.
 */
public final class SavedGame {
    public final String key;
    public final String value;

    public final String toString() {
        return "<" + key + "=" + value + ">";
    }

    public SavedGame(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
