package huya.com.libdatabase.bean;

/**
 * One searched word; the word is the key, so searching it again replaces its row with a new
 * timestamp.
 */
public class NikoSearchHistoryBean {
    private String word;
    private String timestamp;

    public NikoSearchHistoryBean(String word, String timestamp) {
        this.word = word;
        this.timestamp = timestamp;
    }

    public NikoSearchHistoryBean() {
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
